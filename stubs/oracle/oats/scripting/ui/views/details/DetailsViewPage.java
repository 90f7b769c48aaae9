/*
 * Stand-in for the scripting IDE's details view: one page of it (messages, tree, screenshot...),
 * told which element is selected and asked to show it.
 */
package oracle.oats.scripting.ui.views.details;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class DetailsViewPage
{
    private ModelElement m_selected;
    private DetailsView m_parent;
    private String m_searchScope;

    public abstract Control createControl(Composite parent);

    public abstract void displayDetails();

    public ModelElement getSelectedElement()
    {
        return m_selected;
    }

    public void setSelectedElement(ModelElement element)
    {
        m_selected = element;
    }

    public void selectionChanged(IScriptingProject project, ModelElement element)
    {
        setSelectedElement(element);
        displayDetails();
    }

    public DetailsView getParent()
    {
        return m_parent;
    }

    public void setParent(DetailsView parent)
    {
        m_parent = parent;
    }

    /** The search scope whose results this page marks. */
    public String getSearchScope()
    {
        return m_searchScope;
    }

    public void setSearchScope(String scope)
    {
        m_searchScope = scope;
    }

    public void dispose()
    {
    }

    public void showNextAnnotation()
    {
    }

    public void showPreviousAnnotation()
    {
    }
}
