/*
 * Converts between bytes and Base64 text. encodeBase64 writes the standard alphabet with =
 * padding. Decoding accepts either the standard or the URL-safe alphabet through one shared
 * routine. That routine requires data characters followed only by = characters, in any number, and
 * returns null for any other input.
 */
package com.ralrarex.approovsdkemb1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class Base64Codec {
    static String encodeBase64(byte[] byteArray) {
        final String digits =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

        // Pads the input with zero bytes to a multiple of three. Example: 4 bytes need 2 extra,
        // giving 6 bytes and 8 output characters, of which the last 2 later become ==.
        int extraBytes = (3 - byteArray.length % 3) % 3;
        int ceiling = byteArray.length + extraBytes;
        byte[] buffer = new byte[ceiling];
        System.arraycopy(byteArray, 0, buffer, 0, byteArray.length);
        String result = "";

        // Each 3-byte group becomes a 24-bit value, which is split into four 6-bit alphabet
        // indexes, most significant first.
        for (int i = 0; i < ceiling; i += 3) {
            int chunk = ((buffer[i] & 0xFF) << 16) + ((buffer[i + 1] & 0xFF) << 8) + (buffer[i + 2] & 0xFF);
            result += digits.charAt((chunk >> 18) & 0x3F);
            result += digits.charAt((chunk >> 12) & 0x3F);
            result += digits.charAt((chunk >> 6) & 0x3F);
            result += digits.charAt((chunk & 0x3F));
        }

        // One trailing character is dropped for each zero pad byte, since those positions hold
        // only padding bits, and the same number of = characters is appended.
        result = result.substring(0, result.length() - extraBytes) + "==".substring(0, extraBytes);
        return result;
    }

    static byte[] decodeUrlSafeBase64(String input) {
        return decodeWithAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", input);
    }

    static byte[] decodeBase64(String input) {
        return decodeWithAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", input);
    }

    private static byte[] decodeWithAlphabet(String alphabet, String input) {
        // Scans over the data characters and then over any trailing = padding
        int b64ChunkIndex = 0;

        final byte b64Padding = '=';
        byte[] s64Bytes = input.getBytes();
        int s64Size = s64Bytes.length;

        while (b64ChunkIndex < s64Size && alphabet.indexOf(s64Bytes[b64ChunkIndex]) >= 0)
            b64ChunkIndex++;

        // Number of data characters, not counting the padding
        int expectedChunkCount = b64ChunkIndex;

        // Remainder must be padding to be valid
        while (b64ChunkIndex < s64Size && s64Bytes[b64ChunkIndex] == b64Padding)
            b64ChunkIndex++;

        // Any character outside the alphabet, or a data character after padding, makes the whole
        // input invalid. An empty string passes and decodes to an empty array.
        if (b64ChunkIndex != s64Size)
            return null;

        // The input length is an upper bound on the decoded size
        ByteBuffer buffer = ByteBuffer.allocate(s64Size);
        int b64ByteIndex = 0;

        // The strict > 4 keeps the last group, complete or not, for the tail step below. Example:
        // 8 data characters decode one group here and the other 4 in the tail.
        while (expectedChunkCount > 4) {
            int b64Bitpack24a = alphabet.indexOf(s64Bytes[b64ByteIndex]);
            int b64Bitpack24b = alphabet.indexOf(s64Bytes[b64ByteIndex + 1]);
            int b64Bitpack24c = alphabet.indexOf(s64Bytes[b64ByteIndex + 2]);
            int b64Bitpack24d = alphabet.indexOf(s64Bytes[b64ByteIndex + 3]);

            // Four 6-bit values a, b, c and d pack into three bytes: a plus the top 2 bits of b,
            // the low 4 bits of b plus the top 4 of c, and the low 2 bits of c plus d. The byte
            // casts discard bits shifted above 8.
            byte byteOverflow1 = (byte) ((b64Bitpack24a << 2) | (b64Bitpack24b >> 4));
            buffer.put(byteOverflow1);
            byte byteOverflow2 = (byte) ((b64Bitpack24b << 4) | (b64Bitpack24c >> 2));
            buffer.put(byteOverflow2);
            byte byteOverflow3 = (byte) ((b64Bitpack24c << 6) | (b64Bitpack24d));
            buffer.put(byteOverflow3);

            b64ByteIndex += 4;
            expectedChunkCount -= 4;
        }

        // At most four data characters remain; n of them (n >= 2) give n - 1 bytes
        if (expectedChunkCount > 1) {
            int b64Bitpack12a = alphabet.indexOf(s64Bytes[b64ByteIndex]);
            int b64Bitpack12b = alphabet.indexOf(s64Bytes[b64ByteIndex + 1]);

            byte overflowA = (byte) ((b64Bitpack12a << 2) | (b64Bitpack12b >> 4));
            buffer.put(overflowA);
            if (expectedChunkCount > 2) {
                int b64Bitpack12c = alphabet.indexOf(s64Bytes[b64ByteIndex + 2]);
                byte overflowB = (byte) ((b64Bitpack12b << 4) | (b64Bitpack12c >> 2));
                buffer.put(overflowB);
                if (expectedChunkCount > 3) {
                    int b64Bitpack12d = alphabet.indexOf(s64Bytes[b64ByteIndex + 3]);
                    byte overflowC = (byte) ((b64Bitpack12c << 6) | (b64Bitpack12d));
                    buffer.put(overflowC);
                }
            }
        }

        // position() is the number of bytes written, so the copy holds exactly the decoded data
        // and none of the unused capacity.
        byte[] bytes = new byte[buffer.position()];
        ((Buffer) buffer).rewind();
        buffer.get(bytes);
        return bytes;
    }
}
