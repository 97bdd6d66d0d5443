// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): how a request body is sealed and an answer opened.
package com.ixrerex.core.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface EncryptionProvider {
    OutputStream createRequest(OutputStream outputStream, int contentLength, String contentType) throws IOException;

    byte[][] getPublicKeys();

    String getResponse(InputStream inputStream) throws IOException;
}
