/*
 * Buffers bytes like its superclass while also keeping, for each timestamped write, a block that
 * records where that write's bytes start, how many there are, and the write's first and last
 * timestamps. TimestampedByteArrayInputStream reads the byte snapshot and the block snapshot
 * together, so both must come from the same state of this stream.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TimestampedByteArrayOutputStream extends ByteArrayOutputStream {

    private final LinkedList<TimestampedByteArray> m_tsByteArrays = new LinkedList<TimestampedByteArray>();

    public synchronized void write(byte b[], int off, int len, long firstTS, long lastTS) {
        int padOffset = 0;
        // Pad offset to account for previous insertions.
        if (!m_tsByteArrays.isEmpty()) {
            // Each block starts where the previous block ends. For example, writes of 4 and then 6
            // bytes get offsets 0 and 4.
            padOffset = m_tsByteArrays.getLast().getRange().offset + m_tsByteArrays.getLast().getRange().len;
        }
        m_tsByteArrays.addLast(new TimestampedByteArray(padOffset, len, firstTS, lastTS));
        super.write(b, off, len);
    }

    public synchronized byte[] toByteArray() {
        return super.toByteArray();
    }

    public synchronized void reset() {
        m_tsByteArrays.clear();
        super.reset();
    }

    public synchronized List<TimestampedByteArray> toTimestampedByteArray() {
        return Arrays.asList(m_tsByteArrays.toArray(new TimestampedByteArray[m_tsByteArrays.size()]));
    }

}
