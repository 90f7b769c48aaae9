package oracle.apps.fnd.common;

/**
 * Keeps counters for the events defined by an EventCodes object.
 * Class uses internally, array of statistics type int, one entry for each
 * event code up to the maximum code, so the amount of memory consumed is
 * proportional to the number of events in the EventCodes object.
 */

public class Statistics
{
  public static final String RCS_ID="$Header: Statistics.java 120.0 2005/05/07 09:29:24 cgreen ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private int m_maximum;

  private int m_number;

  private int[] m_statistic;

  /**
   * Create statistics for the given events. Constructor initializes m_number
   * and creates statistics int array
   *
   *       @param codes the events to keep statistics for.
   */
  public Statistics(EventCodes codes)
  {
      m_maximum = codes.getMaximum();

      // The array holds one slot per code from 0 to the maximum inclusive. For example, a maximum
      // of 5 gives 6 counters.
      m_number  = m_maximum + 1;

      m_statistic = new int[m_number];
  }

  /**
   *  To retrieve a COPY of actual statistics data.
   */
  public int[] get()
  {
    int[] statistic = new int[m_number];       // statistics

    System.arraycopy(m_statistic, 0, statistic, 0, m_number);

    return statistic;
  }

  public int get(int event) {
    // Only the upper bound is checked; a negative event raises ArrayIndexOutOfBoundsException
    // instead.
    if (event > m_maximum) {
      throw new IllegalArgumentException("Event " + event + " not defined.");
    }
    return m_statistic[event];
  }

  /**
   * To modify a provided statistical event.
   * Must provide if the event should be incremented or decremented.
   *
   */
  public void record(int event, boolean increment)
  {
    if (event > m_maximum) {
      throw new IllegalArgumentException("Event " + event + " not defined.");
    }
    if (increment) {
        m_statistic[event]++;
    }
    else {
        // Counters can go below zero, because no floor is enforced.
        m_statistic[event]--;
    }
  }

  /**
   * To increment statistical counter by default.
   * Use record(int, boolean) if in doubt.
   */
  public void record(int event)
  {
    record(event,true);
  }

  /**
   *  To set up defaulted cleared Statistics object,
   *  keeping the events list, but
   *  zeroing out all of the data.
   **/
  public void reInitialize()
  {
    for (int inx = 0; inx < m_number; inx++)
    {
      m_statistic[inx] = 0;
    }
  }
  public String toString(){
    // The output is the maximum, the size, then each counter, all comma-separated. For example,
    // maximum 1 with counts 3 and 0 gives {1,2,3,0}.
    String as[] = new String[2 + m_statistic.length];   
    int i = 0;
    as[i++] = String.valueOf(m_maximum);
    as[i++] = String.valueOf(m_number);
    for(int j = 0; j < m_statistic.length;) 
        as[i++] = String.valueOf(m_statistic[j++]);
    
    // The buffer size is estimated as 50 plus each value's length plus one separator.
    int k = 50;
    for(i = 0; i < as.length; i++)
        k += as[i].length() + 1;
    
    StringBuffer stringbuffer = new StringBuffer(k);
    stringbuffer.append("[").append(getClass().getName()).append("@").append(Integer.toHexString(hashCode())).append(" {");
    try
    {
        for(int l = 0; l < as.length; l++)
        {
            if(0 != l)
                stringbuffer.append(",");
            stringbuffer.append(as[l]);
        }
        
    }
    catch(Exception ignore) {}
    
    finally
    {
        stringbuffer.append("}");
    }
    
    stringbuffer.append("]");
    
    return stringbuffer.toString();
  }

}
