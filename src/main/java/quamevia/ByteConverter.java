/*
 * Converts longs to 16-byte big-endian arrays, with the value in the first eight bytes and zeros
 * after, and reads them back.
 */
package quamevia;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteConverter {

    /**
     * Reads only the first eight bytes. Input shorter than eight bytes throws
     * BufferUnderflowException, and input longer than sixteen throws BufferOverflowException.
     */
    static long bytesToLong(byte[] bytes) {
        var buffer = ByteBuffer.allocate(Long.BYTES * 2).put(bytes);
        ((Buffer) buffer).flip();
        return buffer.getLong();
    }

    public static byte[] longToBytes(long number) {
        var encoded = ByteBuffer.allocate(Long.BYTES).putLong(number).array();
        return padBytes(encoded, Long.BYTES * 2);
    }

    static byte[] padBytes(byte[] source, int size) {
        byte[] target = new byte[size];
        System.arraycopy(source, 0, target, 0, source.length);
        return target;
    }
}
