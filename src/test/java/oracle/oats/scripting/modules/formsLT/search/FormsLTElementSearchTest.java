/*
 * Checks FormsLTElementSearch against a step whose recorded action holds both a message log and a
 * snapshot. The step finds its recorded action through the recorded id. Each search counts regex
 * hits in the view it names. The hits stay as annotations in the static ElementSearchResults map,
 * keyed by the recorded element's type.
 */
package oracle.oats.scripting.modules.formsLT.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.regex.Pattern;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.modelElementSearch.ElementSearchResults;
import oracle.oats.scripting.ui.modelElementSearch.ISearchAnnotations;
import oracle.oats.scripting.ui.modelElementSearch.SearchCriteria;

import org.junit.jupiter.api.Test;

/** Searching a step's recorded messages and snapshot, and the annotations it leaves. */
class FormsLTElementSearchTest
{
    @Test
    void hitsInMessagesAndSnapshotAreCountedAndAnnotated()
    {
        StepModel steps = new StepModel();
        RecordedModel recorded = new RecordedModel();
        steps.setRecordedModel(recorded);
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setMessageLog("<Messages><ClientMessage><Message mActionString=\"MSG_UPDATE\"><Property value=\"Users\"/>"
            + "<Property value=\"Users2\"/></Message></ClientMessage></Messages>");
        rec.setSnapshot("<Snapshot><Item name=\"Users\"/></Snapshot>");
        recorded.getRootModelElement().add(rec);
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        // The step reaches the recorded action only through this id, so the search needs it to
        // find the log and the snapshot.
        step.setRecordedId(rec.getId());
        IScriptingProject project = () -> new File(".");

        FormsLTElementSearch search = new FormsLTElementSearch();
        // "Users" occurs in the values Users and Users2, giving 2 hits in the messages view.
        assertEquals(2, search.search(new SearchCriteria(project, step, Pattern.compile("Users"), "FormsLT - Forms Messages")));
        assertEquals(1, search.search(new SearchCriteria(project, step, Pattern.compile("Users"), "FormsLT - Forms Snapshot")));
        // x* matches the empty string at every position, yet the count is 0, so empty matches are
        // not counted.
        assertEquals(0, search.search(new SearchCriteria(project, step, Pattern.compile("x*"), "FormsLT - Forms Messages")));

        // The map is static and was filled by the searches above; it is keyed by the type string
        // of the recorded element.
        ElementSearchResults results = (ElementSearchResults) ElementSearchResults.results.get(rec.getType().toString());
        ISearchAnnotations snapshot = results.getElementAnnotations(project, Integer.toString(rec.getId()), "FormsLT - Forms Snapshot");
        assertEquals(1, snapshot.getAnnotationsCount());
        // Offsets index into the snapshot as XMLFormatUtil formats it, not into the raw string, so
        // the check formats it the same way.
        int offset = snapshot.getAnnotationOffset(0);
        String formatted = oracle.oats.scripting.ui.utilities.XMLFormatUtil.formatXML(rec.getSnapshot());
        assertEquals("Users", formatted.substring(offset, offset + snapshot.getAnnotationLength(0)));
        // An index past the last annotation gives offset -1.
        assertEquals(-1, snapshot.getAnnotationOffset(1));
    }
}
