/*
 * Records are handled first in, first out by one daemon thread. write can be called from any
 * thread: it appends under the object lock and wakes the loop. run takes the oldest record under
 * the same lock, then posts it outside the lock, so writers never wait on network I/O. An
 * interrupt while the queue is empty ends the thread, and any records queued after that are not
 * sent.
 */
package oracle.forms.engine;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Sends end-user monitoring records: each queued line is POSTed (text/plain) to the monitoring
 * URL it was queued for. A failed post is reported on the console and dropped.
 */
public class ChronosWriter extends Thread
{
    /**
     * Each element is a two-slot array holding the target URL and then the record text, in that
     * order.
     */
    private final Vector mQueue = new Vector();

    public ChronosWriter()
    {
        super("Forms-ChronosWriter");
        setDaemon(true);
    }

    public synchronized void write(URL url, String record)
    {
        mQueue.addElement(new Object[] { url, record });
        notifyAll();
    }

    public void run()
    {
        while (true) {
            Object[] item;
            synchronized (this) {
                try {
                    while (mQueue.isEmpty())
                        wait();
                } catch (InterruptedException e) {
                    return;
                }
                // Removing from index 0 keeps the order in which write queued the records.
                item = (Object[])mQueue.remove(0);
            }
            try {
                HttpURLConnection c = (HttpURLConnection)((URL)item[0]).openConnection();
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "text/plain");
                OutputStream out = c.getOutputStream();
                // The record is sent as UTF-8 bytes, whatever the platform's default encoding.
                out.write(((String)item[1]).getBytes("UTF-8"));
                out.close();
                // Reading the response code makes the request complete; the response body is not
                // read.
                c.getResponseCode();
                c.disconnect();
            } catch (Exception e) {
                System.out.println("Monitoring record not sent: " + e);
            }
        }
    }
}
