/*
 * Hosts a component inside a Forms bean area and passes Forms property values on to it. init
 * creates a UserAreaMessenger bound to the Forms handler, with a BAContext around it, and must run
 * before property "+". Setting "+" loads a class by name, adds it (or its UI container) to this
 * area, starts it if it is an applet, and hands it the messenger as its sender. Property "%"
 * forwards its value to that component when it implements UserAreaReceiver. initializeBean gives a
 * bean made from the bean name the same messenger, and destroy detaches the messenger and stops a
 * created applet.
 */
package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

public class ComponentAdapter extends VBean
{
    public static final String RCS_ID="$Header: ComponentAdapter.java 120.1 2005/09/29 12:59:39 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );

    /**
     * Null until "+" or initializeBean supplies a component, and "%" values are forwarded only
     * once it is set.
     */
    private Component m_realComponent = null;
    private IHandler mHandler;
    private UserAreaMessenger m_messenger;


    /**
     * "+" carries the class name to create and "%" a value for the hosted component; each is
     * matched by identity in setProperty.
     */
    private static final ID INITCOMPONENT = ID.registerProperty("+");
    private static final ID SENDTOCOMPONENT = ID.registerProperty("%");

    public ComponentAdapter()
    {
        // With no layout manager, createComponent sizes the hosted view to this area by hand.
        this.setLayout(null);
    }

    @Override
    public void init(IHandler handler)
    {
        super.init(handler);
        mHandler = handler;
        m_messenger = new UserAreaMessenger(this);
        // destroy clears this handler again.
        m_messenger.setIHandler(handler);
        m_messenger.setContext(new BAContext(m_messenger));
    }


    @Override
    public boolean setProperty(ID id, Object value)
    {

        if(id == INITCOMPONENT)
        {
            // After creation the value still falls through to the superclass call at the end.
            createComponent((String)value);
        }
        else if(id == SENDTOCOMPONENT)
        {
            if ( m_realComponent == null )
            {
                debug_private("no component initialized yet");
                // Without a component the value is handed to VBean unchanged.
                return super.setProperty(id, value);
            }
            else if(m_realComponent != null &&
                    m_realComponent instanceof UserAreaReceiver)
            {

                // Returns true only when the receiver reports it queued the value; otherwise, and
                // for a component that is not a receiver, VBean handles it.
                boolean queued = false;
                queued = ((UserAreaReceiver)m_realComponent).setProperty(value);

                if ( queued )
                    return true;
                else
                    return super.setProperty(id, value);
            } // end if
        } // end if-else
        return super.setProperty(id, value);

    } // end setProperty




    @Override
    public final void destroy()
    {
        if (m_messenger!=null)
        {
            m_messenger.setIHandler(null);
        }//end if
        // Only an applet created through "+" is stopped and destroyed here; the bean returned by
        // getBean is skipped.
        if (m_realComponent instanceof Applet && m_realComponent != getBean())
        {
            ((Applet)m_realComponent).stop();
            ((Applet)m_realComponent).destroy();
        }
        super.destroy();
        // Cleared after super.destroy, so later "%" values fall back to VBean.
        m_realComponent = null;
    }



    private void createComponent(Object value)
    {
        if(value instanceof String)
        {
            String name = (String) value;

            try
            {
                // Needs a public no-argument constructor. Any failure, including a class that is
                // not a Component, is logged and leaves the field unchanged.
                m_realComponent = (Component)Class.forName(name).newInstance();
            }
            catch(Exception e)
            {
                debug_private(String.valueOf(e));
            }

            if(m_realComponent != null)
            {
                // Emulate BeanUserArea: an occupant shows its UI container, and an applet gets
                // the bean's handler as its stub, then init and start.
                Component view = (m_realComponent instanceof BeanAreaOccupant)
                    ? ((BeanAreaOccupant)m_realComponent).getUIContainer() : m_realComponent;
                // With the null layout, this one setSize is the view's only sizing, and the
                // default cursor is set on it explicitly.
                this.add(view);
                view.setSize(this.getSize());
                view.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if(m_realComponent instanceof Applet)
                {
                    ((Applet)m_realComponent).setStub(mHandler);
                    ((Applet)m_realComponent).init();
                    ((Applet)m_realComponent).start();
                }
                // Because this comes last, an applet receives its sender only after init and start
                // have run.
                if(m_realComponent instanceof UserAreaReceiver)
                    ((UserAreaReceiver)m_realComponent).setSender(m_messenger);


            } // end if
        } // end if
    } // end createComponent

    /**
     * The beanName path: the bean named there gets this bean area's sender and its values, as
     * a component created by "+" does.
     */
    @Override
    protected void initializeBean()
    {
        m_realComponent = getBean();
        // Unlike createComponent, this path neither adds, sizes nor starts the bean; it only hands
        // over the messenger.
        if(m_realComponent instanceof UserAreaReceiver)
            ((UserAreaReceiver)m_realComponent).setSender(m_messenger);
    }

    private void debug_private(String message)
    {
        AOLDebug.tracePrint( message) ;
    }


}
