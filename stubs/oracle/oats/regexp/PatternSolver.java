/*
 * Stand-in for the scripting IDE's regex helper: compiles a Perl5 pattern and lists what it
 * matches in a text (the first group of each match, else the whole match), over the served
 * org.apache.oro package (oro:oro:2.0.8).
 */
package oracle.oats.regexp;

import java.util.ArrayList;
import java.util.List;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.Perl5Compiler;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Matcher;

public class PatternSolver
{
    /** The compiled pattern, or null when there is none or it is malformed. */
    public static Pattern getPerlPatternEx(String pattern)
    {
        if (pattern == null)
            return null;
        try
        {
            return new Perl5Compiler().compile(pattern, 0);
        }
        catch (MalformedPatternException e)
        {
            return null;
        }
    }

    public static List<String> solveIt(Pattern pattern, String source)
    {
        List<String> result = new ArrayList<String>();
        if (pattern == null || source == null)
            return result;
        org.apache.oro.text.regex.Pattern p;
        try
        {
            p = new org.apache.oro.text.regex.Perl5Compiler().compile(pattern.getPattern(), pattern.getOptions());
        }
        catch (org.apache.oro.text.regex.MalformedPatternException e)
        {
            return result;
        }
        Perl5Matcher matcher = new Perl5Matcher();
        PatternMatcherInput input = new PatternMatcherInput(source);
        while (matcher.contains(input, p))
        {
            MatchResult m = matcher.getMatch();
            result.add(m.groups() > 1 ? m.group(1) : m.group(0));
        }
        return result;
    }
}
