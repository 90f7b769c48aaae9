/*
 * Stand-in for the scripting IDE's Java store: a script's parsed source.
 */
package oracle.oats.scripting.models.stores.java;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;

public class JavaSourceUnit
{
    private final CompilationUnit m_unit;

    public JavaSourceUnit(String source)
    {
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        parser.setSource(source.toCharArray());
        m_unit = (CompilationUnit) parser.createAST(null);
    }

    public CompilationUnit getCompilationUnit()
    {
        return m_unit;
    }
}
