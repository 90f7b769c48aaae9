/*
 * Describes a slice of a byte buffer by offset and length, together with the timestamps of its
 * first and last byte. The decoder reads these slices to copy bytes into its leftover buffer while
 * keeping each slice's timestamps. It holds no bytes itself.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

public class TimestampedByteArray {
    public static class ByteRange {
        public final int offset;
        public final int len;
        
        public ByteRange(int offset, int len) {
            this.offset = offset;
            this.len = len;
        }
    }
    private final long firstByteTS;
    private final long lastByteTS;
    private final ByteRange byteRange;
    
    public TimestampedByteArray(final int off, final int len, final long firstByteTS, final long lastByteTS) {
        this.firstByteTS = firstByteTS;
        this.lastByteTS = lastByteTS;
        this.byteRange = new ByteRange(off, len);
    }
    
    public long getFirstByteTS() {
        return this.firstByteTS;
    }

    public long getLastByteTS() {
        return this.lastByteTS;
    }
    
    public ByteRange getRange() {
        return this.byteRange;
    }
}
