/*
 * Holds one message as parallel lists of property ids and values and turns it to and from bytes.
 * writeDetails writes the tag and then writeBody; readDetails checks the tag and hands off to
 * readBody, which reads each value through readValue and recurses for nested messages. Every value
 * passes typeOf when it is stored, so only the thirteen wire types ever enter a message. Reading
 * reuses instances from static caches keyed by id, all guarded by the Message.class lock:
 * createMessageCache makes a cache, readDetails with that id draws from it, cacheMessage returns a
 * finished message, and destroyMessageCache drops the cache.
 */
package oracle.forms.engine;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Forms message: an action on one handler with a list of (property id, value) pairs.
 *
 * Wire record (big-endian, inside the session's RC4 stream):
 * tag byte MESSAGE_TAG, action byte, handler class id int, handler id int, property count int,
 * then per property: property id int, type byte (TYPE_*), value. A terminal record starts with
 * TerminalMessage.TAG instead. Values: String and each String[] element as int byte length
 * (-1 = null) + UTF-8; String[] and byte[] as int length + elements; Integer int; Boolean, Byte
 * byte; Character char; Float float; Date long millis; Point two ints; Rectangle four ints;
 * Message a nested record without its tag.
 */
public class Message {

    /**
     * Starts every top-level message record, and readDetails tells it from TerminalMessage.TAG by
     * this byte alone, so the two tags must stay different; nested messages carry no tag.
     */
    static final int MESSAGE_TAG = 0x4D;

    /**
     * Type codes written as a single byte before each value by writeBody and matched by readValue;
     * the peer must use the same numbering, so none may change.
     */
    private static final int TYPE_NULL = 0;
    private static final int TYPE_STRING = 1;
    private static final int TYPE_ARRAY = 2;
    private static final int TYPE_INTEGER = 3;
    private static final int TYPE_BOOLEAN = 4;
    private static final int TYPE_BYTE = 5;
    private static final int TYPE_CHARACTER = 6;
    private static final int TYPE_FLOAT = 7;
    private static final int TYPE_MESSAGE = 8;
    private static final int TYPE_BYTES = 9;
    private static final int TYPE_DATE = 10;
    private static final int TYPE_POINT = 11;
    private static final int TYPE_RECTANGLE = 12;

    /** Message caches by id: messages handed back with cacheMessage(), reused by readDetails. */
    private static final Map<Integer, ArrayDeque<Message>> sCaches = new HashMap<>();
    /**
     * Starts at 1 and only grows, so the default mCacheId of -1 never names a live cache.
     */
    private static int sNextCacheId = 1;

    private byte mActionCode;
    private int mHandlerClassId;
    private int mHandlerId;
    /**
     * Parallel lists: entry i of mProperties is the id for entry i of mValues; add is the only
     * method that grows them, and it grows both.
     */
    private final List<Integer> mProperties = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();
    /**
     * Stays -1 for messages built by a constructor, so cacheMessage finds no cache for them and
     * does nothing; fromCache sets it on the messages it hands out.
     */
    private int mCacheId = -1;

    public Message(byte actionCode, int handlerClassId, int handlerId) {
        mActionCode = actionCode;
        mHandlerClassId = handlerClassId;
        mHandlerId = handlerId;
    }

    /** A client update of the given handler. */
    public Message(MessageHandler handler) {
        this((byte) 2 /* MSG_UPDATE */, handler.getHandlerClassId(), handler.getHandlerId());
    }

    public Message(MessageHandler handler, int propId, Object value) {
        this(handler);
        add(propId, value);
    }

    public static Message newMessage(MessageHandler handler, int propId, Object value) {
        return new Message(handler, propId, value);
    }

    public byte getActionCode() {
        return mActionCode;
    }

    public int getHandlerClassId() {
        return mHandlerClassId;
    }

    public int getHandlerId() {
        return mHandlerId;
    }

    public int size() {
        return mProperties.size();
    }

    public void add(int propId, Object value) {
        // Called only to reject an unsupported value before either list changes, so the lists stay
        // the same length; add(1, 5L) throws IllegalArgumentException and leaves the message as it
        // was.
        typeOf(value);
        mProperties.add(propId);
        mValues.add(value);
    }

    public int getPropertyAt(int index) {
        return mProperties.get(index);
    }

    public Object getValueAt(int index) {
        return mValues.get(index);
    }

    public void setValueAt(int index, Object value) {
        typeOf(value);
        mValues.set(index, value);
    }

    /** The wire type of the value at index: TYPE_ARRAY (2) for String[], TYPE_MESSAGE (8) for a nested Message. */
    public int getPropertyTypeAt(int index) {
        return typeOf(mValues.get(index));
    }

    private static int typeOf(Object value) {
        if (value == null) return TYPE_NULL;
        if (value instanceof String) return TYPE_STRING;
        if (value instanceof String[]) return TYPE_ARRAY;
        if (value instanceof Integer) return TYPE_INTEGER;
        if (value instanceof Boolean) return TYPE_BOOLEAN;
        if (value instanceof Byte) return TYPE_BYTE;
        if (value instanceof Character) return TYPE_CHARACTER;
        if (value instanceof Float) return TYPE_FLOAT;
        if (value instanceof Message) return TYPE_MESSAGE;
        if (value instanceof byte[]) return TYPE_BYTES;
        if (value instanceof Date) return TYPE_DATE;
        if (value instanceof Point) return TYPE_POINT;
        if (value instanceof Rectangle) return TYPE_RECTANGLE;
        throw new IllegalArgumentException("Unsupported property type " + value.getClass().getName());
    }

    /**
     * Static synchronized methods lock Message.class, the same lock cacheMessage and fromCache
     * take, so all access to sCaches is serialized.
     */
    public static synchronized int createMessageCache() {
        int id = sNextCacheId++;
        sCaches.put(id, new ArrayDeque<Message>());
        return id;
    }

    public static synchronized void destroyMessageCache(int cacheId) {
        // Messages still stamped with this id are not touched; cacheMessage later finds no cache
        // and drops them, and fromCache creates fresh messages for the id.
        sCaches.remove(cacheId);
    }

    /** Hands a message read from a cache back to it once its receiver is done with it. */
    public void cacheMessage() {
        synchronized (Message.class) {
            ArrayDeque<Message> cache = sCaches.get(mCacheId);
            // The contains check keeps one instance from sitting in the deque twice, where two
            // later reads would receive the same object; it scans the whole deque.
            if (cache != null && !cache.contains(this)) {
                cache.push(this);
            }
        }
    }

    private static Message fromCache(int cacheId, byte action, int classId, int handlerId) {
        Message msg;
        synchronized (Message.class) {
            ArrayDeque<Message> cache = sCaches.get(cacheId);
            // push adds at the head and poll takes from the head, so the most recently returned
            // message is reused first; an unknown or destroyed id yields null here.
            msg = cache == null ? null : cache.poll();
        }
        // The reset can run outside the lock because the polled message is no longer in any cache
        // and belongs only to this caller.
        if (msg == null) {
            msg = new Message(action, classId, handlerId);
        } else {
            msg.mActionCode = action;
            msg.mHandlerClassId = classId;
            msg.mHandlerId = handlerId;
            msg.mProperties.clear();
            msg.mValues.clear();
        }
        // Set on fresh messages too, so any message read with a cache id can later be returned by
        // cacheMessage.
        msg.mCacheId = cacheId;
        return msg;
    }

    /**
     * Reads the next record. Returns null when it is a terminal, its tag consumed, so that
     * TerminalMessage.readDetails reads the rest from the same stream.
     */
    public static Message readDetails(int cacheId, DataInputStream in) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == TerminalMessage.TAG) {
            return null;
        }
        if (tag != MESSAGE_TAG) {
            throw new IOException("Not a message record: tag " + tag);
        }
        return readBody(cacheId, in);
    }

    private static Message readBody(int cacheId, DataInputStream in) throws IOException {
        byte action = in.readByte();
        int classId = in.readInt();
        int handlerId = in.readInt();
        int count = in.readInt();
        // A negative count is rejected before any message is taken from the cache.
        if (count < 0) {
            throw new IOException("Bad property count " + count);
        }
        // Nested messages are read through readBody with the same cache id, so each of them is
        // also a cached instance that can be returned on its own.
        Message msg = fromCache(cacheId, action, classId, handlerId);
        for (int i = 0; i < count; i++) {
            int propId = in.readInt();
            msg.add(propId, readValue(cacheId, in));
        }
        return msg;
    }

    private static Object readValue(int cacheId, DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        switch (type) {
        case TYPE_NULL:
            return null;
        case TYPE_STRING:
            return readString(in);
        case TYPE_ARRAY: {
            // readLength throws on a negative array length, while each element may still be null
            // when its own length is negative.
            String[] array = new String[readLength(in)];
            for (int i = 0; i < array.length; i++) {
                array[i] = readString(in);
            }
            return array;
        }
        case TYPE_INTEGER:
            return in.readInt();
        case TYPE_BOOLEAN:
            return in.readBoolean();
        case TYPE_BYTE:
            return in.readByte();
        case TYPE_CHARACTER:
            return in.readChar();
        case TYPE_FLOAT:
            return in.readFloat();
        case TYPE_MESSAGE:
            // No tag precedes a nested message, matching writeBody, which writes nested values
            // without one.
            return readBody(cacheId, in);
        case TYPE_BYTES: {
            byte[] bytes = new byte[readLength(in)];
            in.readFully(bytes);
            return bytes;
        }
        case TYPE_DATE:
            return new Date(in.readLong());
        case TYPE_POINT:
            return new Point(in.readInt(), in.readInt());
        case TYPE_RECTANGLE:
            return new Rectangle(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        default:
            throw new IOException("Unknown property type " + type);
        }
    }

    private static int readLength(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Bad length " + length);
        }
        return length;
    }

    private static String readString(DataInputStream in) throws IOException {
        // Any negative length, not only -1, reads as a null string, whereas readLength treats a
        // negative length as an error.
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes this message as one record; readDetails reads it back. */
    public void writeDetails(DataOutputStream out) throws IOException {
        // Example: action 2, class id 7, handler id 3 and one Integer property with id 10 and
        // value 5 make 23 bytes: tag 1, action 1, class 4, handler 4, count 4, property id 4, type
        // 1, int 4.
        out.writeByte(MESSAGE_TAG);
        writeBody(out);
    }

    private void writeBody(DataOutputStream out) throws IOException {
        out.writeByte(mActionCode);
        out.writeInt(mHandlerClassId);
        out.writeInt(mHandlerId);
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeInt(mProperties.get(i));
            Object value = mValues.get(i);
            // typeOf cannot throw here for values that went in through add or setValueAt.
            int type = typeOf(value);
            out.writeByte(type);
            switch (type) {
            case TYPE_STRING:
                writeString(out, (String) value);
                break;
            case TYPE_ARRAY: {
                String[] array = (String[]) value;
                out.writeInt(array.length);
                for (String s : array) {
                    writeString(out, s);
                }
                break;
            }
            case TYPE_INTEGER:
                out.writeInt((Integer) value);
                break;
            case TYPE_BOOLEAN:
                out.writeBoolean((Boolean) value);
                break;
            case TYPE_BYTE:
                out.writeByte((Byte) value);
                break;
            case TYPE_CHARACTER:
                out.writeChar((Character) value);
                break;
            case TYPE_FLOAT:
                out.writeFloat((Float) value);
                break;
            case TYPE_MESSAGE:
                ((Message) value).writeBody(out);
                break;
            case TYPE_BYTES: {
                byte[] bytes = (byte[]) value;
                out.writeInt(bytes.length);
                out.write(bytes);
                break;
            }
            case TYPE_DATE:
                out.writeLong(((Date) value).getTime());
                break;
            case TYPE_POINT: {
                Point p = (Point) value;
                out.writeInt(p.x);
                out.writeInt(p.y);
                break;
            }
            case TYPE_RECTANGLE: {
                Rectangle r = (Rectangle) value;
                out.writeInt(r.x);
                out.writeInt(r.y);
                out.writeInt(r.width);
                out.writeInt(r.height);
                break;
            }
            // Reached only for TYPE_NULL, whose entry is the type byte alone.
            default:
                break;
            }
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        if (s == null) {
            out.writeInt(-1);
            return;
        }
        // The length counts UTF-8 bytes, not characters: a string of one "é" encodes to two bytes,
        // so its prefix is 2.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
