// Stand-in for the attestation SDK's zip helpers (not in the tree, not served): finds an
// archive's end of central directory record and central directory, and the start of the APK
// signing block that sits right before the central directory.
package com.ralrarex.approovsdkemb1.archive;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Locates the parts of a zip archive in two steps, and findStartByte needs the sections that
 * findZipSections returns. findZipSections scans backwards over at most the last 22 + 65535 bytes
 * for an end record whose comment length matches the bytes after it, and takes the central
 * directory offset from that record. findStartByte reads the 24 bytes before that offset and
 * checks the magic; a block size of 4088 before a directory at 4096 gives a start of 4096 - 4088 -
 * 8 = 0.
 */
public final class ArchiveUtils {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ArchiveUtils() {
    }

    public static ArchiveSource asSource(RandomAccessFile file, long offset, long size) {
        return new ArchiveSource(file, offset, size);
    }

    public static ZipSections findZipSections(ArchiveSource source) throws IOException, ZipFormatException {
        long size = source.size();
        if (size < EOCD_MIN_SIZE) {
            throw new ZipFormatException("Too small for a zip archive");
        }
        // the record ends with a comment of at most 65535 bytes
        int window = (int) Math.min(size, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = ByteBuffer.wrap(source.read(size - window, window)).order(ByteOrder.LITTLE_ENDIAN);
        for (int at = window - EOCD_MIN_SIZE; at >= 0; at--) {
            if (tail.getInt(at) == EOCD_SIGNATURE && (tail.getShort(at + 20) & 0xffff) == window - EOCD_MIN_SIZE - at) {
                long centralDirectoryOffset = tail.getInt(at + 16) & 0xffffffffL;
                long endOfCentralDirectoryOffset = size - window + at;
                if (centralDirectoryOffset > endOfCentralDirectoryOffset) {
                    throw new ZipFormatException("Central directory beyond its end record");
                }
                return new ZipSections(centralDirectoryOffset, endOfCentralDirectoryOffset);
            }
        }
        throw new ZipFormatException("No end of central directory record");
    }

    public static long findStartByte(ArchiveSource source, ZipSections sections)
            throws IOException, StartByteNotFoundException {
        long centralDirectoryOffset = sections.getCentralDirectoryOffset();
        // the block ends with its size (8 bytes) and magic (16 bytes), and starts with its size again
        if (centralDirectoryOffset < 32) {
            throw new StartByteNotFoundException("No room for a signing block");
        }
        ByteBuffer footer = ByteBuffer.wrap(source.read(centralDirectoryOffset - 24, 24)).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < SIGNING_BLOCK_MAGIC.length; i++) {
            if (footer.get(8 + i) != SIGNING_BLOCK_MAGIC[i]) {
                throw new StartByteNotFoundException("No signing block before the central directory");
            }
        }
        long blockSize = footer.getLong(0);
        long start = centralDirectoryOffset - blockSize - 8;
        if (blockSize < 24 || start < 0) {
            throw new StartByteNotFoundException("Signing block size out of range: " + blockSize);
        }
        return start;
    }

    public static final class ZipSections {
        private final long centralDirectoryOffset;
        private final long endOfCentralDirectoryOffset;

        ZipSections(long centralDirectoryOffset, long endOfCentralDirectoryOffset) {
            this.centralDirectoryOffset = centralDirectoryOffset;
            this.endOfCentralDirectoryOffset = endOfCentralDirectoryOffset;
        }

        public long getCentralDirectoryOffset() {
            return centralDirectoryOffset;
        }

        public long getEndOfCentralDirectoryOffset() {
            return endOfCentralDirectoryOffset;
        }
    }

    public static final class ZipFormatException extends Exception {
        ZipFormatException(String message) {
            super(message);
        }
    }

    public static final class StartByteNotFoundException extends Exception {
        StartByteNotFoundException(String message) {
            super(message);
        }
    }
}
