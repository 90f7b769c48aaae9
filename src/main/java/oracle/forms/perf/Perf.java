/*
 * Times one session's laps and overall elapsed time, tallies its byte counts, and reports them as
 * text formatted as seconds with three decimals. Each lap runs from startTimer to stopTimer, adds
 * to the running totals, and counts as short only when it is below the long-lap threshold; the
 * averages use short laps alone. All instances share a static instance counter and one static log
 * stream, which the first successful openLog sets. Report text comes from the MessageManager when
 * one is given, otherwise from built-in English strings.
 */
package oracle.forms.perf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.forms.registry.MessageManager;

public class Perf {
  private static final String PERFORMANCE_LOG_FILE_NAME = "perf.log";
  private static int lastInstNum = 0;
  private static FileOutputStream perfOut = null;
  private int mInstNum;
  private long mElapsedStart = 0;
  boolean mTimerActive = false;
  private long mTimerStart = 0;
  private long mTimerTotal = 0;
  private long mLastLap = 0;
  /**
   * Threshold in milliseconds; resetTimer restores this same default.
   */
  private long mLongLapThreshold = 1000000;
  private long mCntLaps = 0;
  private long mCntShortLaps = 0;
  private long mTimerShortTotal = 0;
  private int mTotalInputBytes;
  private int mTotalOutputBytes;
  private MessageManager mMsgManager;
  private Locale mLocale;

  /**
   * Synchronized so that concurrent constructors each get a distinct number; the constructor
   * taking an explicit number does not advance this counter.
   */
  private static synchronized int nextInstNum() {
    lastInstNum++;
    return lastInstNum;
  }

  public int getInstNum() {
    return mInstNum;
  }

  /**
   * Only the first call that succeeds opens a file; later names are ignored. If opening fails, the
   * stream stays null and the log goes to standard output only.
   */
  private static synchronized void openLog(String ACLogFileName) {
    if (perfOut == null) {
      try {
        perfOut = new FileOutputStream(ACLogFileName);
      } catch (IOException iEx) {
        perfOut = null;
      }
    }
  }

  /**
   * Every line goes to standard output, and also to the file when one is open; write errors are
   * swallowed, and the bytes use the platform default charset.
   */
  private static synchronized void writeLog(String ACText) {
    if (perfOut != null) {
      try {
        perfOut.write(ACText.getBytes());
      } catch (IOException iEx) {}
    }
    System.out.println(ACText);
  }

  public Perf(MessageManager ACMsgManager) {
    this(nextInstNum(), ACMsgManager);
  }

  /**
   * The elapsed clock starts here, so elapsedMsg measures from construction until resetElapsed is
   * called.
   */
  public Perf(int ACInstNum, MessageManager ACMsgManager) {
    mInstNum = ACInstNum;
    mElapsedStart = System.currentTimeMillis();
    mTotalInputBytes = 0;
    mTotalOutputBytes = 0;
    mMsgManager = ACMsgManager;
    mLocale = Locale.getDefault();
  }

  public Perf(String ACLogFileName, MessageManager ACMsgManager) {
    this(nextInstNum(), ACMsgManager);
    openLog(ACLogFileName);
  }

  private static String getCurrentTime() {
    return DateFormat.getDateInstance().format(new Date());
  }

  public void elapsedMsg(String msg) {
    long lElapsedSize = System.currentTimeMillis() - mElapsedStart;
    String lLapTimeString = this.formatMillis(lElapsedSize);
    writeLog("Perf(" + mInstNum + "): " + lLapTimeString + msg + "\n");
  }

  public void resetElapsed() {
    mElapsedStart = System.currentTimeMillis();
  }

  public void setLongLapThreshold(long ACThinkThreshold) {
    mLongLapThreshold = ACThinkThreshold;
  }

  public void resetTimer() {
    mTimerActive = false;
    mTimerStart = 0;
    mTimerTotal = 0;
    mLastLap = 0;
    mLongLapThreshold = 1000000;
    mCntLaps = 0;
    mCntShortLaps = 0;
    mTimerShortTotal = 0;
  }

  /**
   * Does nothing unless startTimer ran since the last stop, so a repeated stop cannot count a lap
   * twice. With a threshold of 1000, a 1500 ms lap adds to the total and lap count but not to the
   * short-lap figures.
   */
  public void stopTimer() {
    if (!mTimerActive)
      return;
    mLastLap = System.currentTimeMillis() - mTimerStart;
    mTimerActive = false;
    mTimerTotal += mLastLap;
    mCntLaps++;
    if (mLastLap < mLongLapThreshold) {
      mTimerShortTotal += mLastLap;
      mCntShortLaps++;
    }
  }

  /**
   * Calling this again while running restarts the lap and discards the time so far.
   */
  public void startTimer() {
    mTimerActive = true;
    mTimerStart = System.currentTimeMillis();
  }

  /**
   * An active timer reports the lap still in progress; otherwise the last completed lap is
   * reported.
   */
  public String getTimerMsg(int ACInputBytes, int ACOutputBytes) {
    long lCurLastLap = mLastLap;
    if (mTimerActive) {
      lCurLastLap = System.currentTimeMillis() - mTimerStart;
    }
    if (mMsgManager != null) {
      // Argument order for the REQINFO message: instance number, lap time, input bytes, output
      // bytes.
      Object[] lArgs = new Object[4];
      lArgs[0] = new Integer(mInstNum);
      lArgs[1] = formatMillis(lCurLastLap);
      lArgs[2] = new Integer(ACInputBytes);
      lArgs[3] = new Integer(ACOutputBytes);
      return mMsgManager.getMessage("REQINFO", mLocale, lArgs);
    }
    return "Forms session <" + mInstNum + ">" + ": request processed in " + formatMillis(lCurLastLap) + " sec."
        + "  Received " + ACInputBytes + " bytes, returned " + ACOutputBytes + " bytes.";
  }

  public void timerMsg(int ACInputBytes, int ACOutputBytes) {
    String lMsg = getTimerMsg(ACInputBytes, ACOutputBytes);
    writeLog(lMsg);
  }

  // Includes the running lap if the timer is active
  public void timerTotalMsg(String ACMsg) {
    long lTotalTime = mTimerTotal;
    if (mTimerActive) {
      lTotalTime += System.currentTimeMillis() - mTimerStart;
    }
    String lTotalTimeString = formatMillis(lTotalTime);
    writeLog("Perf(" + mInstNum + "): " + lTotalTimeString + " " + ACMsg + "\n");
  }

  public void timerStatsMsg(String ACInterval) {
    String lAverageTimeString;
    // The average excludes long laps; with no short laps it shows "0.000" and avoids dividing by
    // zero.
    if (mCntShortLaps > 0) {
      lAverageTimeString = formatMillis(mTimerShortTotal / mCntShortLaps);
    } else {
      lAverageTimeString = formatMillis(0);
    }
    writeLog("Total duration of " + ACInterval + "s: " + formatMillis(mTimerTotal));
    writeLog("Total number of " + ACInterval + "s: " + mCntLaps + " (" + (mCntLaps - mCntShortLaps)
        + " \"long\" ones over " + formatMillis(mLongLapThreshold) + ")");
    writeLog("Average time for one " + ACInterval + " (excluding long ones): " + lAverageTimeString);
  }

  public String getFullStatsMsg() {
    if (mMsgManager == null) {
      String lAverageTimeStringCalc = null;
      if (mCntShortLaps > 0) {
        lAverageTimeStringCalc = formatMillis(mTimerShortTotal / mCntShortLaps);
      } else {
        lAverageTimeStringCalc = formatMillis(0);
      }
      return "            Total duration of network exchanges: " + formatMillis(mTimerTotal) + "\n"
          + "            Total number of network exchanges: " + mCntLaps + " (" + (mCntLaps - mCntShortLaps)
          + " \"long\" ones over " + formatMillis(mLongLapThreshold) + " sec)\n"
          + "            Average time for one network exchange" + "(excluding long ones): " + lAverageTimeStringCalc
          + "\n" + "            Total bytes: " + "sent " + mTotalOutputBytes + ", received " + mTotalInputBytes;
    }
    String lAverageTimeStringMsg = null;
    if (mCntShortLaps > 0) {
      lAverageTimeStringMsg = formatMillis(mTimerShortTotal / mCntShortLaps);
    } else {
      lAverageTimeStringMsg = formatMillis(0);
    }
    // Argument order for ENDINFO: total time, lap count, long-lap count, threshold, short-lap
    // average, bytes sent, bytes received.
    Object[] lArgs = new Object[7];
    lArgs[0] = formatMillis(mTimerTotal);
    lArgs[1] = new Long(mCntLaps);
    lArgs[2] = new Long(mCntLaps - mCntShortLaps);
    lArgs[3] = formatMillis(mLongLapThreshold);
    lArgs[4] = lAverageTimeStringMsg;
    lArgs[5] = new Integer(mTotalOutputBytes);
    lArgs[6] = new Integer(mTotalInputBytes);
    return mMsgManager.getMessage("ENDINFO", mLocale, lArgs);
  }

  public void incrementByteCounts(int ACInputBytes, int ACOutputBytes) {
    mTotalInputBytes += ACInputBytes;
    mTotalOutputBytes += ACOutputBytes;
  }

  /**
   * Left-pads the digits with zeros to at least four, then puts a point before the last three, so
   * 1234 gives "1.234" and 5 gives "0005", which becomes "0.005".
   */
  private String formatMillis(long ACMillis) {
    StringBuffer lBuf = new StringBuffer(Long.toString(ACMillis));
    while (lBuf.length() < 4) {
      lBuf.insert(0, "0");
    }
    lBuf.insert(lBuf.length() - 3, ".");
    return lBuf.toString();
  }
}
