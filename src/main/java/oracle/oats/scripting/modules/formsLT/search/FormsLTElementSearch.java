/*
 * Searches the recorded data behind Forms step elements for a regular expression and records where
 * the matches fall. search maps the step element to its recorded element and picks either the
 * message text or the snapshot text according to the scope string. It formats that text as XML,
 * counts the non-empty matches, and stores their annotations in a results object shared through
 * the static ElementSearchResults.results map. That object is reused when the map already holds
 * one for the element type; otherwise a new FormsLTElementSearchResults is created.
 */
package oracle.oats.scripting.modules.formsLT.search;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.ui.modelElementSearch.ElementSearchResults;
import oracle.oats.scripting.ui.modelElementSearch.ISearchMethod;
import oracle.oats.scripting.ui.modelElementSearch.SearchCriteria;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.utilities.XMLFormatUtil;

public class FormsLTElementSearch implements ISearchMethod
{
	/**
	 * Type string given to every annotation recorded by this class.
	 */
	private static final String ANNOTATION_TYPE = "org.eclipse.search.results"; //$NON-NLS-1$
	/**
	 * Any scope other than these two leaves contents null, so no matches are counted, yet an empty
	 * annotations object is still stored for the element.
	 */
	private static final String FORMSLT_SNAPSHOT = "FormsLT - Forms Snapshot"; //$NON-NLS-1$
	private static final String FORMSLT_MESSAGES = "FormsLT - Forms Messages"; //$NON-NLS-1$
	
	public int search(SearchCriteria searchCriteria) 
	{
		IScriptingProject project = searchCriteria.getProject();
		ModelElement element = searchCriteria.getElement();
		java.util.regex.Pattern pattern = searchCriteria.getPattern();
		String searchScope = searchCriteria.getScope();
		FormsLTAnnotations annotations = new FormsLTAnnotations();
		ElementSearchResults result = null;
		
		
		// Reusing the registered results object lets annotations from earlier searches sit next to
		// this one's.
		if(ElementSearchResults.results.get(element.getType().toString()) == null)
			result = new FormsLTElementSearchResults();
		else
			result = (ElementSearchResults) ElementSearchResults.results.get(element.getType().toString());
		
		int occurences = 0;
		
		// Other element types are not searched and give 0.
		if (element instanceof FormsLTComponentActionElement || element instanceof FormsLTRawMessagesElement || element instanceof FormsMessageElement)
		{
			RecordedElement recordedElement = ModelElementUtil.getRecordedElement((ModelElement) element);
			
			if (recordedElement == null)
				return occurences;
			
			// An empty pattern counts as exactly one hit. A single zero-length annotation at
			// offset 0 is stored and 1 is returned without reading any content.
			if(pattern.pattern().length() == 0)
			{
				annotations.addAnnotation(ANNOTATION_TYPE, 0, 0);
				result.putElementAnnotations(project, Integer.toString(recordedElement.getId()), searchScope, annotations);
				ElementSearchResults.results.put(recordedElement.getType().toString(), result);
				return 1;
			}
			
			String contents = null;
			
			if (FORMSLT_MESSAGES.equals(searchScope))
			{
				contents = getFormsMessageContent(recordedElement);
			}
			else if (FORMSLT_SNAPSHOT.equals(searchScope))
			{
				contents = getFormsSnapshot(recordedElement);
			}
		
			// find adds its annotations to the same object that is stored on the next line.
			occurences += find(pattern, contents, annotations);
			result.putElementAnnotations(project, Integer.toString(recordedElement.getId()), searchScope, annotations);
			ElementSearchResults.results.put(recordedElement.getType().toString(), result);
		}
		
		return occurences;
	}

	/**
	 * Counts the non-empty matches of a regular expression in a piece of text
	 * @param pattern
	 * @param contents
	 * @param annotations receives an annotation per match, may be null
	 * @return Number of occurrences of the pattern in the content
	 */
	private int find(Pattern pattern, String contents, FormsLTAnnotations annotations)
	{
		int occurences = 0;
		
		// Null or empty content gives 0 without creating a matcher.
		if (contents == null || contents.length() == 0)
			return occurences;

		Matcher m = pattern.matcher(contents);

		while (m.find())
		{
			int start = m.start();
			int end = m.end();

			// Zero-length matches are skipped. For example, "a*" on "bab" finds (0,0), (1,2),
			// (2,2) and (3,3), but only "a" counts: the result is 1, with one annotation at offset
			// 1, length 1.
			if (end != start)
			{
				if (annotations != null)
					annotations.addAnnotation(ANNOTATION_TYPE, start, end - start);
				
				occurences ++;
			}
		}
		
		return occurences;
	}

	/**
	 * Extracts Forms Messages content from the element
	 * @param element
	 * @return String Forms Messages content
	 */
	private String getFormsMessageContent(RecordedElement element)
	{
		String content = null;

		if (element instanceof RecordedFormsLTComponentActionElement)
		{
			content = ((RecordedFormsLTComponentActionElement) element).getMessageLog();
		}
		else if (element instanceof RecordedFormsLTRawMessagesElement)
		{
			content = ((RecordedFormsLTRawMessagesElement) element).getMessages();
		}
		else if (element instanceof RecordedFormsMessageElement)
		{
			content = ((RecordedFormsMessageElement) element).getMessage();
		}

		// Searching runs on the formatted text, so annotation offsets refer to positions in that
		// formatted string.
		return XMLFormatUtil.formatXML(content);
	}

	/**
	 * Extracts Forms snapshot from the element
	 * @param element
	 * @return String Forms snapshot
	 */
	private String getFormsSnapshot(RecordedElement element)
	{
		String content = null;

		if (element instanceof RecordedFormsLTComponentActionElement)
		{
			content = ((RecordedFormsLTComponentActionElement) element).getSnapshot();
		}
		else if (element instanceof RecordedFormsLTRawMessagesElement)
		{
			content = ((RecordedFormsLTRawMessagesElement) element).getSnapshot();
		}
		else if (element instanceof RecordedFormsMessageElement)
		{
			// This element type has no separate snapshot, so the snapshot scope searches its
			// message text, just as the messages scope does.
			content = ((RecordedFormsMessageElement) element).getMessage();
		}

		return XMLFormatUtil.formatXML(content);
	}
	
}
