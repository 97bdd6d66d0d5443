// Stand-in for the attestation SDK's archive reader (not in the tree, not served): a window of
// a random-access file, read at absolute offsets within the window.
package com.ralrarex.approovsdkemb1.archive;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ArchiveSource {
    private final RandomAccessFile file;
    private final long offset;
    private final long size;

    ArchiveSource(RandomAccessFile file, long offset, long size) {
        this.file = file;
        this.offset = offset;
        this.size = size;
    }

    long size() {
        return size;
    }

    byte[] read(long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        synchronized (file) {
            file.seek(offset + position);
            file.readFully(bytes);
        }
        return bytes;
    }
}
