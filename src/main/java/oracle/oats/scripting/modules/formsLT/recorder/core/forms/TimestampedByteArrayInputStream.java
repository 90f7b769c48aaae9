package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * A ByteArrayInputStream that provides information about the timestamp of a
 * most recently read byte or set of bytes.
 */
public class TimestampedByteArrayInputStream extends ByteArrayInputStream {

    /**
     * Index into m_tsByteArrays of the block holding the next byte to read; it only moves forward
     * until reset() sets it back to the block of the mark.
     */
    private volatile int m_arrPos = 0; // Position in array of timestamped
    // byte blocks.
    private final List<TimestampedByteArray> m_tsByteArrays;

    /**
     * Constructs a TimestampedByteArrayInputStream.
     * 
     * @param out
     *          Supplier byte output stream.
     */
    public TimestampedByteArrayInputStream(TimestampedByteArrayOutputStream out) {
        // Both snapshots are taken from the same output stream, so the block ranges line up with
        // the byte array positions.
        super(out.toByteArray());
        m_tsByteArrays = out.toTimestampedByteArray();
    }

    /**
     * Obtains the timestamp of the first byte of the most recently read set
     * of bytes.
     * 
     * @return The timestamp of first byte.
     */
    public long getLastReadFirstByteTS() {
        // Reports the block at m_arrPos, which is the block the read position is in or has just
        // left.
        return m_tsByteArrays.get(m_arrPos).getFirstByteTS();
    }

    /**
     * Obtains the timestamp of the last byte of the most recently read set
     * of bytes.
     * 
     * @return The timestamp of last byte.
     */
    public long getLastReadLastByteTS() {
        return m_tsByteArrays.get(m_arrPos).getLastByteTS();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.ByteArrayInputStream#read()
     */
    @Override
    public synchronized int read() {
        if (pos >= count) {
            return -1;
        }
        // Detect transition to next timestamped byte array.
        if (pos >= m_tsByteArrays.get(m_arrPos).getRange().offset + m_tsByteArrays.get(m_arrPos).getRange().len) {
            // Steps only one block per read; zero-length blocks in the list would leave the index
            // behind the read position.
            m_arrPos++;
        }
        int returnValue = super.read();
        return returnValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.ByteArrayInputStream#read(byte[], int, int)
     */
    @Override
    public synchronized int read(byte b[], int off, int len) {
        if (pos >= count) {
            // Checked before the block lookup so that reading at the end returns -1 rather than
            // stepping past the last block.
            return -1;
        }
        // Detect transition to next timestamped byte array.
        if (pos >= m_tsByteArrays.get(m_arrPos).getRange().offset + m_tsByteArrays.get(m_arrPos).getRange().len) {
            m_arrPos++;
        }
        // Limit reads to current timestamped byte block.
        TimestampedByteArray.ByteRange r = m_tsByteArrays.get(m_arrPos).getRange();
        if (len >= r.offset + r.len - pos) {
            // Caps a read at the bytes left in the block so one call never covers two timestamps.
            // For example, with blocks of 4 and 6 bytes, a read of 10 returns 4 bytes.
            len = r.offset + r.len - pos;
        }
        int numRead = super.read(b, off, len);
        return numRead;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.ByteArrayInputStream#skip(long)
     */
    @Override
    public synchronized long skip(long n) {
        // The superclass moves pos first, and the loop below then advances the index to whichever
        // block pos now falls in.
        long skipped = super.skip(n);
        // Detect transition to next timestamped byte array. Superclass may
        // have skipped ahead by more than one block therefore loop.
        while (m_arrPos < m_tsByteArrays.size() - 1 && pos >= m_tsByteArrays.get(m_arrPos).getRange().offset + m_tsByteArrays.get(m_arrPos).getRange().len) {
            m_arrPos++;
        }
        return skipped;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.ByteArrayInputStream#reset()
     */
    @Override
    public synchronized void reset() {
        // The superclass reset goes back to the mark; the index goes back to the mark's block.
        m_arrPos = 0;
        super.reset();
        while (m_arrPos < m_tsByteArrays.size() - 1 && pos >= m_tsByteArrays.get(m_arrPos).getRange().offset + m_tsByteArrays.get(m_arrPos).getRange().len) {
            m_arrPos++;
        }
    }
}
