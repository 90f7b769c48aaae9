/*
 * Shows the recorded snapshot of a Forms step or result instead of its message log. It reuses
 * MessageTreeView's tree, parsing and context menu, and changes only the text getContents returns
 * and the source type the actions receive. Steps resolve to their recorded element, whose snapshot
 * is read; result elements give their own snapshot; anything else gives null and an empty tree.
 */
package oracle.oats.scripting.modules.formsLT.views.xmlTree;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

import org.apache.log4j.Logger;

public class SnapshotTreeView extends MessageTreeView  {

    /**
     * A separate logger, so errors from this lookup are logged under this class's name.
     */
    private static final Logger m_logger = Logger
            .getLogger(SnapshotTreeView.class.getName());

    /**
     * Same dispatch as the base class, but every branch calls getSnapshot; exceptions are logged
     * and give null.
     */
    @Override
    protected String getContents(ModelElement element) {

        if (element == null) {
            return null;
        }

        String content = null;

        try {
            if (element instanceof FormsLTComponentActionElement
                    || element instanceof FormsLTRawMessagesElement) {

                RecordedElement recElem = ModelElementUtil
                        .getRecordedElement(element);

                if (recElem instanceof RecordedFormsLTComponentActionElement) {
                    content = ((RecordedFormsLTComponentActionElement) recElem)
                            .getSnapshot();
                } else if (recElem instanceof RecordedFormsLTRawMessagesElement) {
                    content = ((RecordedFormsLTRawMessagesElement) recElem)
                            .getSnapshot();
                }

            } else if ((Object) element instanceof FormsResultElement) {
                FormsResultElement element1 = (FormsResultElement) (Object) element;
                content = element1.getSnapshot();
            }
        } catch (Exception e) {
            m_logger.error("Error displayDetails", e);
        }

        return content;

    }
    /**
     * Makes the text-match and create-variable actions work on snapshot data rather than on
     * requests and responses.
     */
    @Override
    protected FormsService.NcaSource getSourceType() {
        return FormsService.NcaSource.ObjectDetails;
    }
    @Override
    protected int getExpandLevel(){
        return 4;
    }
}
