/*
 * Runs five dialogs (edit, info, response, choice and table box) through their messengers inside a
 * plain AWT frame and records what each one sends back. The constructor writes an icon and a
 * registry file into the screenshot directory, loads the registry and shows the desktop. run then
 * registers and creates one messenger on the event thread, polls the desktop until the dialog
 * shows, saves a screenshot, lets the callback act, and polls again until the dialog is gone.
 * ExampleRunform prints each message and queues the reply that continues or closes the dialog, so
 * mMessenger must point at the current messenger before each create.
 */
package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import oracle.apps.fnd.formsClient.ChoiceBoxMessenger;
import oracle.apps.fnd.formsClient.EditBoxMessenger;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.apps.fnd.formsClient.InfoBoxMessenger;
import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import oracle.apps.fnd.formsClient.TableBoxMessenger;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.Registry;
import oracle.forms.engine.Runform;

/**
 * The dialogs as the form client joins them, without a forms server: each messenger is created
 * with the create message the server would send, the dialog shows on a desktop in a frame, the
 * example fills it in and presses its button, and every message the messenger sends back is
 * printed.  The server's part (validation replies, destroy) is played by ExampleRunform.
 * Needs a display (run under Xvfb).  java ... DialogsExample [screenshot-dir]
 */
public class DialogsExample
{
  /** The applet around the desktop: no parameters, images from files. */
  static class ExampleApplet extends Main
  {
    /**
     * Every dialog is placed on this one desktop; the frame shows it, and run and screenshot
     * search and draw it.
     */
    final DesktopContainer mDesktop = new DesktopContainer();

    /**
     * No applet parameters are set, so every lookup returns null.
     */
    public String getParameter(String name) { return null; }
    public URL getCodeBase() { return getDocumentBase(); }
    /**
     * The working directory serves as both document base and code base.
     */
    public URL getDocumentBase()
    {
      try
      {
        return new File(".").toURI().toURL();
      }
      catch (java.net.MalformedURLException e)
      {
        throw new IllegalStateException(e);
      }
    }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public DesktopContainer getDesktop() { return mDesktop; }
  }

  /** Prints what the messengers send and answers as the server does. */
  static class ExampleRunform extends Runform
  {
    /**
     * Holds the printed lines in the order the messages arrived; answers returns this list.
     */
    final List<String> mAnswers = new ArrayList<>();
    final Registry mRegistry = new Registry("example");
    /**
     * run sets this before each dialog, and every message is labelled and answered for the
     * messenger held here at the time it arrives.
     */
    FormsMessenger mMessenger;

    ExampleRunform(Main applet) { super(applet, null); }

    public Registry getRegistry() { return mRegistry; }

    public void onMessage(Message m, int sendMode)
    {
      List<Object> values = new ArrayList<>();
      for (int i = 0; i < m.size(); i++)
      {
        Object v = m.getValueAt(i);
        // Arrays become lists, so the printed line shows their elements.
        values.add(v instanceof Object[] ? Arrays.asList((Object[])v) : v);
      }
      String line = mMessenger.getClass().getSimpleName() + " sends " + values;
      System.out.println(line);
      mAnswers.add(line);
      // The first value of each message is its code, and the code picks the reply.
      int code = ((Integer)m.getValueAt(0)).intValue();
      // Captured now, so a reply queued for later still reaches this messenger even if run has
      // moved on.
      final FormsMessenger msgr = mMessenger;
      // Replies are queued on the event thread, so they arrive after the current send returns. A
      // validate request is answered valid, echoing the request's fourth value. A table value
      // request is answered valid. Done from an edit or info box is answered by destroying the
      // messenger, and any other code gets no reply.
      if (code == ResponseBoxMessenger.RESPBOX_MSG_VALIDATE)
        EventQueue.invokeLater(() -> msgr.onUpdate(message(
          ResponseBoxMessenger.RESPBOX_MSG_VALIDATE_REPLY, Boolean.TRUE, m.getValueAt(3))));
      else if (code == TableBoxMessenger.TBLBOX_MSG_VAL_REQUEST)
        EventQueue.invokeLater(() -> msgr.onUpdate(message(
          TableBoxMessenger.TBLBOX_MSG_VAL_RESULT, Boolean.TRUE)));
      else if (code == EditBoxMessenger.EDITBOX_MSG_DONE || code == InfoBoxMessenger.INFOBOX_MSG_DONE)
        EventQueue.invokeLater(() -> msgr.onDestroy());
    }
  }

  /**
   * Builds a message whose values follow in the given order; nested messages serve as the rows of
   * a create message. Every message built here uses the same header arguments.
   */
  static Message message(Object... values)
  {
    Message m = new Message((byte)2, 1, 1);
    for (Object v : values)
      m.add(1, v);
    return m;
  }

  private final ExampleApplet mApplet = new ExampleApplet();
  private final Frame mFrame = new Frame("Dialogs example");
  private final ExampleRunform mRunform;
  private final File mShots;
  /**
   * Each run registers its messenger under the next id, starting at 100.
   */
  private int mClassId = 100;

  public DialogsExample(File shots) throws Exception
  {
    mShots = shots;
    File icons = new File(shots, "icons");
    icons.mkdirs();
    // The icon is a 12 by 16 image with three 2 by 2 dots at x 1, 5 and 9, y 10, saved as
    // ellipsis.gif in the icons directory.
    BufferedImage dots = new BufferedImage(12, 16, BufferedImage.TYPE_INT_ARGB);
    Graphics g = dots.getGraphics();
    g.setColor(Color.black);
    for (int x = 1; x < 12; x += 4)
      g.fillRect(x, 10, 2, 2);
    ImageIO.write(dots, "gif", new File(icons, "ellipsis.gif"));
    File registry = new File(shots, "Registry.dat");
    try (FileWriter w = new FileWriter(registry))
    {
      // Backslashes become slashes and a slash ends the path, so the registry entry names the
      // directory in one form on every platform.
      w.write("icons.iconpath=" + icons.getAbsolutePath().replace('\\', '/') + "/\n");
    }
    mRunform = new ExampleRunform(mApplet);
    // The registry is loaded once, before any dialog is created.
    mRunform.mRegistry.loadRegistry(registry.toURI().toURL());
    // The frame is built and shown on the event thread, and invokeAndWait returns only after that
    // is done.
    EventQueue.invokeAndWait(() ->
      {
        mFrame.add(mApplet.mDesktop);
        mFrame.setSize(720, 520);
        mFrame.setVisible(true);
      });
  }

  public List<String> answers()
  {
    return mRunform.mAnswers;
  }

  /** Creates the messenger's dialog, lets act fill it in and press a button, waits until it is gone. */
  public void run(FormsMessenger msgr, Message create, Class<? extends CommonDialog> type,
                  Consumer<CommonDialog> act) throws Exception
  {
    // The messenger is set before create, so any message the new dialog sends is recorded and
    // answered for it.
    mRunform.mMessenger = msgr;
    EventQueue.invokeAndWait(() ->
      {
        msgr.onRegister(mClassId++);
        msgr.onCreate(mRunform, create);
      });
    CommonDialog dialog = null;
    // Polls every 20 ms, at most 500 times, which is about ten seconds, until a showing component
    // of the requested type is on the desktop.
    for (int i = 0; i < 500 && dialog == null; i++)
    {
      Thread.sleep(20);
      for (Component c : mApplet.mDesktop.getComponents())
        if (type.isInstance(c) && c.isShowing())
          dialog = (CommonDialog)c;
    }
    if (dialog == null)
      throw new IllegalStateException(type.getSimpleName() + " not shown");
    Thread.sleep(300);
    final CommonDialog d = dialog;
    // The screenshot and the action each run on the event thread, one after the other.
    EventQueue.invokeAndWait(() -> screenshot(type.getSimpleName()));
    EventQueue.invokeAndWait(() -> act.accept(d));
    // Waits up to another ten seconds for the dialog to close; the close may come from a reply or
    // destroy that ExampleRunform queued.
    for (int i = 0; i < 500 && d.isShowing(); i++)
      Thread.sleep(20);
    if (d.isShowing())
      throw new IllegalStateException(type.getSimpleName() + " still open");
  }

  private void screenshot(String name)
  {
    if (mShots == null)
      return;
    DesktopContainer desk = mApplet.mDesktop;
    // The image takes the desktop's current size, and printAll draws the desktop and its children
    // into it.
    BufferedImage img = new BufferedImage(desk.getWidth(), desk.getHeight(),
                                          BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    desk.printAll(g);
    g.dispose();
    try
    {
      ImageIO.write(img, "png", new File(mShots, name + ".png"));
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void close() throws Exception
  {
    EventQueue.invokeAndWait(mFrame::dispose);
  }

  /** The first component of the given class under c, in tree order. */
  static <T> T find(Component c, Class<T> type, int skip)
  {
    // Collects every match depth first, parent before children, and returns the one at index skip,
    // or null when there are no more than skip matches.
    List<T> found = new ArrayList<>();
    collect(c, type, found);
    return found.size() > skip ? found.get(skip) : null;
  }

  private static <T> void collect(Component c, Class<T> type, List<T> found)
  {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof java.awt.Container)
      for (Component child : ((java.awt.Container)c).getComponents())
        collect(child, type, found);
  }

  static FormButton button(Component c, String label)
  {
    // Tries matches 0, 1, 2 and so on until one carries the label, and returns null once the
    // buttons run out.
    for (int i = 0; ; i++)
    {
      FormButton b = find(c, FormButton.class, i);
      if (b == null || label.equals(b.getLabel()))
        return b;
    }
  }

  /** The create message of a response box: a Name row with an LOV and a Password row. */
  static Message responseBoxCreate()
  {
    // The count 2 matches the two row messages that follow, and the message ends with the OK and
    // Cancel labels that the response box example presses.
    return message(ResponseBoxMessenger.RESPBOX_MSG_CREATE, "Parameters", "Enter the values",
                   Integer.valueOf(2), Boolean.TRUE,
                   message("Name", "Name", "Smith", Integer.valueOf(30), "", Boolean.TRUE,
                           Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE),
                   message("Password", "Password", "", Integer.valueOf(30), "", Boolean.FALSE,
                           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE),
                   Boolean.FALSE, "OK", "Cancel");
  }

  /** Opens each dialog with the values given here and prints what it hands back. */
  public void runAll() throws Exception
  {
    // Edit box: the text area gets new text and OK is pressed, and ExampleRunform answers the
    // resulting done message by destroying the messenger.
    run(new EditBoxMessenger(),
        message(EditBoxMessenger.EDITBOX_MSG_CREATE, "Edit", "First line\nsecond line",
                Integer.valueOf(200), Boolean.TRUE, "OK", "Cancel", Boolean.FALSE),
        EditBox.class, d ->
          {
            find(d, FormattedTextArea.class, 0).setText("Edited text");
            button(d, "OK").activate();
          });
    // Info box: the count 2 matches the two labels and two values shown, and Close is pressed.
    run(new InfoBoxMessenger(),
        message(InfoBoxMessenger.INFOBOX_MSG_CREATE, "Record", "label", "message",
                Integer.valueOf(2), new String[] {"Created by", "Updated"},
                new String[] {"SYSADMIN", "12-DEC-2026"}, "Close", Boolean.FALSE),
        InfoBox.class, d -> button(d, "Close").activate());
    // Response box: the second text field, at index 1, is made the validation focus before its
    // text is typed, and then OK is pressed.
    run(new ResponseBoxMessenger(), responseBoxCreate(), ResponseBox.class, d ->
          {
            FormattedTextField password = find(d, FormattedTextField.class, 1);
            d.setValidationFocus(password);
            password.setText("secret");
            button(d, "OK").activate();
          });
    // Choice box with three button labels; pressing No hands the choice back to ExampleRunform for
    // printing.
    run(new ChoiceBoxMessenger(),
        message(ChoiceBoxMessenger.CHOICEBOX_MSG_CREATE, "Caution", "",
                "Do you want to save the changes?\nUnsaved changes are lost.",
                Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(3),
                new String[] {"Yes", "No", "Cancel"}, Boolean.FALSE, Boolean.TRUE),
        ChoiceBox.class, d -> button(d, "No").activate());
    // Table box: the 3 and 2 match the three cells in each row and the two row messages, and the
    // fifth text field in tree order is set to 15 before OK.
    run(new TableBoxMessenger(),
        message(TableBoxMessenger.TBLBOX_MSG_CREATE, "Folder columns", Integer.valueOf(3),
                Integer.valueOf(2), Boolean.FALSE, Boolean.FALSE,
                message("1", null, null, null, null, new String[] {"Name", "20", "Left"},
                        new String[] {"Prompt", "Width", "Align"}),
                message("2", null, null, null, null, new String[] {"Date", "11", "Right"},
                        new String[] {"Prompt", "Width", "Align"}),
                Boolean.FALSE, "Apply to all folders", "ALL"),
        TableBox.class, d ->
          {
            find(d, FormattedTextField.class, 4).setText("15");
            button(d, "OK").activate();
          });
  }

  /** Runs every dialog, saving a screenshot of each in shots; returns what was sent back. */
  public static List<String> runAll(File shots) throws Exception
  {
    // The directory is created first, because the constructor writes the icon and registry file
    // into it.
    shots.mkdirs();
    DialogsExample example = new DialogsExample(shots);
    try
    {
      example.runAll();
    }
    finally
    {
      // The frame is disposed even when a dialog fails to show or to close.
      example.close();
    }
    return example.answers();
  }

  public static void main(String[] args) throws Exception
  {
    // System.exit stops the program even if AWT threads are still running.
    runAll(new File(args.length > 0 ? args[0] : "target/dialogs-example"));
    System.exit(0);
  }
}
