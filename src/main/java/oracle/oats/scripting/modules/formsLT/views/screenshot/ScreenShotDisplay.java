/*
 * Writes the recorded screenshot bytes of a Forms component action to a JPEG under the active
 * project's recorded-data folder, then points the browser from the criteria at that file. With no
 * active project, or any other kind of recorded element, it returns without touching the browser.
 */
package oracle.oats.scripting.modules.formsLT.views.screenshot;

import java.io.File;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.common.ScriptingProjectRegistry;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.scripting.ui.views.details.BrowserDisplayCriteria;
import oracle.oats.scripting.ui.views.details.IBrowserContentDisplay;
import oracle.oats.scripting.utilities.FileUtil;

import org.eclipse.swt.browser.Browser;

public class ScreenShotDisplay implements IBrowserContentDisplay {

    @Override
    public void display(BrowserDisplayCriteria criteria) throws Exception {

        Browser browser = criteria.getBrowser();
        ModelElement element = criteria.getModelElement();

        IScriptingProject projCurrent = ScriptingProjectRegistry.getActiveProject();
        if (projCurrent == null) {
            return;
        }
        RecordedElement recElement = ModelElementUtil.getRecordedElement(element);
        if (recElement != null && recElement instanceof RecordedFormsLTComponentActionElement) {
            RecordedFormsLTComponentActionElement rec = (RecordedFormsLTComponentActionElement) recElement;
            byte[] contents = rec.getScreenShot();
            // The image subfolder is created on demand; mkdirs does nothing if it already exists.
            File file = new File(projCurrent.getRecordedDataFolder().getAbsoluteFile() + File.separator + "image");
            file.mkdirs();
            // The file name comes from the recorded element id, so id 42 maps to image/42.jpg.
            file = new File(file.getAbsolutePath() + File.separator + rec.getId() + ".jpg");
            // An existing file is reused as is, so the bytes are written only on the first display
            // of each id.
            if (!file.exists()) {
                FileUtil.writeBytesToFile(contents, file); // Just write once
            }

            // A plain absolute file path is passed as the URL.
            browser.setUrl(file.getAbsolutePath());
        }
        else {
            return;
        }
    }
}
