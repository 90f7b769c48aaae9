/*
 * Shows a busy indicator: while running, a 3-pixel bar sweeps across the component on a Periodic
 * timer, and centered busy text is drawn over it. start builds the timer once and schedules it.
 * stop and kill change the state and set flags that run checks after each tick, so the timer is
 * also cancelled or killed from its own thread. A right-button double-click with net stats visible
 * prints and resets the connection's round-trip and byte counters. When the applet's latencyCheck
 * parameter is "true", other double-clicks start a latency test driven by LatencyTimer.
 * mLatencyLock guards the running flag so only one latency test is active at a time.
 */
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.timer.Periodic;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;

public class StatsIndicator extends LWContainer implements Runnable, MouseListener
{
  public StatsIndicator(Runform dispatcher, int interval, String busyText)
  {
    this.mRunning = false;
    this.mRight = true;
    this.mCancelInRun = false;
    this.mKillInRun = false;

    this.mLatencyCheckRunning = false;
    // Shared by mouseClicked and LatencyTimer.run so that checking, setting and clearing
    // mLatencyCheckRunning happen under one lock.
    this.mLatencyLock = new Object();

    this.mInterval = interval;
    this.mBusyText = busyText;
    this.mCancelInRun = false;
    this.mKillInRun = false;
    this.mDispatcher = dispatcher;
    // The indicator handles its own clicks; kill removes this listener again.
    addMouseListener(this);
  }

  public void setInterval(int interval) {
    this.mInterval = interval;
  }

  public int getInterval() {
    return this.mInterval;
  }

  /**
   * Caches the text's pixel width and ascent for centering in paintInterior. Both are reset to 0
   * first, so with no graphics context the text is placed as if it had zero size.
   */
  public void setBusyText(String busyText)
  {
    this.mBusyText = busyText;
    this.mStrWidth = 0;
    this.mStrHeight = 0;
    if (this.mBusyText == null) {
      return;
    }
    Graphics graphics = null;
    graphics = getGraphics();
    FontMetrics metrics = null;
    if (graphics != null) {
      metrics = getGraphics().getFontMetrics();
    }
    if (metrics != null)
    {
      this.mStrWidth = metrics.stringWidth(this.mBusyText);
      // Ascent rather than full height, because paintInterior uses it to compute a baseline.
      this.mStrHeight = metrics.getAscent();
    }
  }

  public String getBusyText() {
    return this.mBusyText;
  }

  /**
   * Builds the timer only on the first call. Scheduling and the state reset happen only when not
   * already running, so a repeated start does not restart the sweep.
   */
  public synchronized void start()
  {
    if (this.mTimer == null)
    {
      this.mTimer = new Periodic(this);
      this.mTimer.setName("Busy indicator");
      this.mTimer.setDaemon(true);
      this.mTimer.setPriority(1);
    }
    if (!this.mRunning)
    {
      this.mTimer.schedule(this.mInterval);
      this.mRight = true;
      this.mCount = 0;
      this.mRunning = true;
      this.mCancelInRun = false;
      this.mKillInRun = false;
    }
  }

  /**
   * Setting mCancelInRun makes run cancel the timer again after a tick that is already under way.
   * The repaint lets paintInterior clear the bar, since mRunning is now false.
   */
  public synchronized void stop() {
    if ((this.mRunning) && (this.mTimer != null))
    {
      this.mTimer.cancel();
      this.mRunning = false;
      this.mCancelInRun = true;
    }
    repaint();
  }

  /**
   * mKillInRun makes the next run kill the timer and drop it, so a later start would build a fresh
   * one.
   */
  public synchronized void kill() {
    if ((this.mTimer != null) && (!this.mTimer.isKilled()))
    {
      this.mTimer.kill();
    }
    removeMouseListener(this);
    this.mDispatcher = null;

    this.mKillInRun = true;
    this.mRunning = false;
  }

  /**
   * Each tick advances mCount from 0 to 47; reaching 48 flips the direction and restarts from 0.
   * An invisible indicator stops itself instead of painting.
   */
  public void run()
  {
    if (isVisible())
    {
      this.mCount += 1;
      if (this.mCount == 48) {
        this.mRight = (!this.mRight);
        this.mCount = 0;
      }
      paintImmediate();
    }
    else
    {
      stop();
    }

    if ((this.mCancelInRun) && (this.mTimer != null)) {
      this.mTimer.cancel();
    }
    if ((this.mKillInRun) && (this.mTimer != null) && (!this.mTimer.isKilled()))
    {
      this.mTimer.kill();
      this.mTimer = null;
    }
  }

  public void paintInterior(Graphics graphics) {
    int x = 0;
    int y = 0;
    Dimension size = getSize();
    // The multiply and divide are int arithmetic before the float conversion. With width 100 and
    // mCount 47, the offset is 4700/50 = 94, so the bar covers 94..96 and stays inside the width.
    float offset = size.width * this.mCount / 50;
    int height = size.height;
    graphics.setColor(getForeground());
    if (this.mRunning)
    {
      int barX;
      if (this.mRight) barX = (int)offset; else {
        // The leftward sweep mirrors the offset. With width 100 and mCount 1 the bar starts at 100
        // - 2 = 98.
        barX = size.width - (int)offset;
      }
      graphics.fillRect(barX, 0, 3, height);
    }
    else
    {
      // When stopped, the whole area is filled with the background, which erases the bar; the text
      // is still drawn afterwards.
      graphics.setColor(getBackground());
      graphics.fillRect(x, y, size.width, size.height);
    }
    graphics.setColor(getForeground());
    if (this.mBusyText != null)
    {
      int textX = (size.width - this.mStrWidth) / 2;
      // Baseline for vertical centering. With height 20 and ascent 10, textY = (20-10)/2 + 10 =
      // 15.
      int textY = (size.height - this.mStrHeight) / 2 + this.mStrHeight;
      GraphicUtils.drawString(graphics, this.mBusyText, textX, textY);
    }
  }

  public void mouseClicked(MouseEvent event)
  {
    // Button 3 with two or more clicks, and only while net stats are visible; every other click
    // falls to the latency branch.
    if ((this.mDispatcher.getApplet().isNetStatsVisible()) && (event.getButton() == 3) && (event.getClickCount() >= 2))
    {
      long roundTrips = this.mDispatcher.getConnection().getRoundTripsCount();
      long bytes = this.mDispatcher.getConnection().getBytesCount();
      System.out.println("********************************");
      // The counts are printed before being reset, so the message shows the totals since the
      // previous reset.
      System.out.println(this.mMsgMgr.getMessage("STATRESET", this.mDispatcher.getApplet().getLocale(), new Long(roundTrips), new Long(bytes), null));

      System.out.println("********************************");
      this.mDispatcher.getConnection().resetBytesCount();
      this.mDispatcher.getConnection().resetRoundTripsCount();
      setBusyText("0 : 0");
      repaint();
    }
    else
    {
      String latencyCheck = this.mDispatcher.getApplet().getParameter("latencyCheck");

      if ((latencyCheck != null) && (latencyCheck.equalsIgnoreCase("true")))
      {
        if (event.getClickCount() >= 2)
          synchronized (this.mLatencyLock) {
            // The flag stays set until LatencyTimer's final tick clears it, so clicks during a
            // test are ignored.
            if (!this.mLatencyCheckRunning) {
              this.mLatencyCheckRunning = true;
              this.mDispatcher.startLatencyTest();
              // The instance is not kept here; LatencyTimer kills its own Periodic when it
              // finishes.
              new LatencyTimer();
              setBusyText("Latency...");
              repaint();
            }
          }
      }
    }
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseReleased(MouseEvent event)
  {
  }

  private Periodic mTimer = null;
  private boolean mRunning = false;
  private int mInterval;
  private String mBusyText = null;
  private int mCount;
  private boolean mRight = true;
  private int mStrWidth;
  private int mStrHeight;
  private boolean mCancelInRun = false;
  private boolean mKillInRun = false;
  private static final int DIVISIONS = 50;
  private static final int BARWIDTH = 3;
  private Runform mDispatcher;
  private boolean mLatencyCheckRunning = false;

  private Object mLatencyLock = new Object();

  private static final int sLatencyDelay = 2000;
  private final MessageManager mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");

  /**
   * Runs one latency test in steps. Ticks with mLatencyCount 0 to 5 show "Latency... 1" through
   * "Latency... 6" and call latencyTick. The tick with count 6 ends the test and shows the results
   * as "first:second".
   */
  class LatencyTimer implements Runnable
  {
    private Periodic mLatencyTimer = null;
    private int mLatencyCount = 0;
    private final MessageManager mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");

    public LatencyTimer()
    {
      // Same value as sLatencyDelay in the outer class.
      this(2000);
    }

    public LatencyTimer(int delay)
    {
      this.mLatencyTimer = new Periodic(this, delay);
    }

    public void run()
    {
      if (this.mLatencyCount == 6) {
        // Clearing the flag under the lock keeps mouseClicked from starting a new test while this
        // one is being torn down.
        synchronized (StatsIndicator.this.mLatencyLock) {
          this.mLatencyTimer.kill();
          this.mLatencyTimer = null;
          StatsIndicator.this.mDispatcher.endLatencyTest();
          StatsIndicator.this.mLatencyCheckRunning = false;

          long[] results = StatsIndicator.this.mDispatcher.getLatencyResults();
          // With no results, the last "Latency... 6" text stays on display.
          if (results != null)
          {
            StatsIndicator.this.setBusyText(results[0] + ":" + results[1]);

            StatsIndicator.this.repaint();

            System.out.println(this.mMsgMgr.getMessage("LATRES", StatsIndicator.this.mDispatcher.getApplet().getLocale(), new Long(results[0]), new Long(results[1]), null));
          }
        }
      }
      else
      {
        StatsIndicator.this.setBusyText("Latency... " + (this.mLatencyCount + 1));
        StatsIndicator.this.repaint();

        // The console echo only happens when net stats are visible; the on-screen text is always
        // updated.
        if (StatsIndicator.this.mDispatcher.getApplet().isNetStatsVisible()) {
          System.out.println("Latency... " + (this.mLatencyCount + 1));
        }
        StatsIndicator.this.mDispatcher.latencyTick();
      }
      this.mLatencyCount += 1;
    }
  }
}
