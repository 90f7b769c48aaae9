/*
 * Stand-in for the scripting IDE's details view (the view that shows the pages of the selected
 * element). In the workbench its site is the workbench's; outside it, a site that takes context
 * menus and has no workbench window.
 */
package oracle.oats.scripting.ui.views.details;

import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.ViewPart;

public class DetailsView extends ViewPart
{
    private IWorkbenchPartSite m_plainSite;

    @Override
    public IWorkbenchPartSite getSite()
    {
        IWorkbenchPartSite site = super.getSite();
        if (site != null)
            return site;
        if (m_plainSite == null)
            m_plainSite = (IWorkbenchPartSite) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IViewSite.class }, (proxy, method, args) -> {
                    if (method.getName().equals("toString"))
                        return "details view site (no workbench)";
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
                });
        return m_plainSite;
    }

    @Override
    public void createPartControl(Composite parent)
    {
    }

    @Override
    public void setFocus()
    {
    }
}
