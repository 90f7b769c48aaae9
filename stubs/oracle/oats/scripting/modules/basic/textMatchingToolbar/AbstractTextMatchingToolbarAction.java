/*
 * Stand-in for the scripting IDE's basic module: the toolbar action that adds a text matching
 * test while recording (to the module's base element of the last recorded step). The toolbar and
 * the recorder's model cursor are the IDE's; here the action is enabled while the module's
 * recorder runs for the active project.
 */
package oracle.oats.scripting.modules.basic.textMatchingToolbar;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.common.ScriptingProjectRegistry;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.recorders.IRecorder;

import org.eclipse.jface.action.Action;

public abstract class AbstractTextMatchingToolbarAction extends Action
{
    private final ModelElementType m_type;

    protected AbstractTextMatchingToolbarAction(ModelElementType type)
    {
        m_type = type;
    }

    public ModelElementType getElementType()
    {
        return m_type;
    }

    public abstract ModelElement getBaseElement(ModelElement element);

    public abstract IRecorder getRecorder(IScriptingProject project);

    public void updateEnabled()
    {
        IScriptingProject project = ScriptingProjectRegistry.getActiveProject();
        setEnabled(project != null && getRecorder(project) != null);
    }
}
