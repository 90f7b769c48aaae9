package oracle.forms.engine;

import java.net.URL;

/**
 * End-user monitoring of round trips: getBlockStart marks (and returns, 8 bytes big-endian) the
 * start time of a round trip, clearBlockEnd closes it, and updateMonitor adds the server's
 * timings; each closed block is queued to the ChronosWriter as "start,end,server values".
 */
public class Monitor
{
    private final URL mUrl;
    private final ChronosWriter mWriter;
    private long mBlockStart;
    private String mServerTimes = "";

    public Monitor(String url, ChronosWriter writer) throws Exception
    {
        mUrl = new URL(url);
        mWriter = writer;
    }

    public synchronized byte[] getBlockStart()
    {
        // Only the first call in a block sets the start, so later calls return the same time until
        // clearBlockEnd.
        if (mBlockStart == 0)
            mBlockStart = System.currentTimeMillis();
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++)
            b[i] = (byte)(mBlockStart >>> (56 - 8 * i));
        return b;
    }

    public synchronized void updateMonitor(Message message)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < message.size(); i++)
            s.append(',').append(message.getValueAt(i));
        // This replaces earlier timings in the block. Each value carries a leading comma so it
        // follows the end time directly, and an empty message gives "".
        mServerTimes = s.toString();
    }

    public synchronized void clearBlockEnd()
    {
        // With no open block nothing is written, so a second call does nothing.
        if (mBlockStart == 0)
            return;
        mWriter.write(mUrl, mBlockStart + "," + System.currentTimeMillis() + mServerTimes);
        mBlockStart = 0;
        mServerTimes = "";
    }
}
