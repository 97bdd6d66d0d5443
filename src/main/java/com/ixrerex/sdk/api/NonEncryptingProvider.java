/*
 * Implements the encryption hooks of an API call as pass-throughs: request bodies go to the given
 * stream unchanged, no public keys are offered, and responses are read back as plain UTF-8 text.
 * The class also acts as its own dynamic provider and reports that it is online at all times.
 */
package com.ixrerex.sdk.api;

import com.ixrerex.core.network.ApiCall;
import com.ixrerex.core.network.EncryptionProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Array;

public class NonEncryptingProvider implements EncryptionProvider, ApiCall.DynamicProvider {
    @Override // com.ixrerex.core.network.ApiCall.DynamicProvider
    public EncryptionProvider getEncryptionProvider() {
        return this;
    }

    @Override // com.ixrerex.core.network.ApiCall.DynamicProvider
    public boolean isOffline() {
        return false;
    }

    @Override // com.ixrerex.core.network.EncryptionProvider
    public OutputStream createRequest(OutputStream outputStream, int contentLength, String contentType) {
        // contentLength and contentType are ignored; the caller writes straight into the original
        // stream.
        return outputStream;
    }

    @Override // com.ixrerex.core.network.EncryptionProvider
    public byte[][] getPublicKeys() {
        // This yields an empty byte[][] with zero rows, so callers iterating the keys see none.
        return (byte[][]) Array.newInstance(Byte.TYPE, 0, 0);
    }

    @Override // com.ixrerex.core.network.EncryptionProvider
    public String getResponse(InputStream inputStream) throws IOException {
        return readPlainInput(inputStream);
    }

    public String readPlainInput(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            StringWriter stringWriter = new StringWriter();
            // The stream is read in 1024-char chunks until read returns -1. A null stream returns
            // null, and the stream is closed in the finally block even if decoding or reading
            // throws.
            char[] buffer = new char[1024];
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read != -1) {
                        stringWriter.write(buffer, 0, read);
                    } else {
                        return stringWriter.toString();
                    }
                }
            } finally {
                inputStream.close();
            }
        } else {
            return null;
        }
    }
}
