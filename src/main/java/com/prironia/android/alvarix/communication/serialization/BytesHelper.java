package com.prironia.android.alvarix.communication.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * Helper for working with bytes.
 */
public final class BytesHelper {

	/**
	 * Looked up by name; every Java platform must provide UTF-8.
	 */
	private static final Charset UTF8 = Charset.availableCharsets().get("UTF-8");

	/**
	 * Encode UTF-8 bytes to string.
	 * 
	 * @param bytes
	 *            the bytes to encode.
	 * @return the string.
	 */
	public static String toString(final byte[] bytes) {
		return new String(bytes, UTF8);
	}

	/**
	 * Decode UTF-8 string to bytes.
	 * 
	 * @param string
	 *            the string to decode.
	 * @return the bytes.
	 */
	public static byte[] toBytes(final String string) {
		return string.getBytes(UTF8);
	}

	/**
	 * Unzip a GZIP byte array into a UTF-8 string.
	 * 
	 * @param bytes
	 *            the GZIP'd bytes.
	 * @return the string.
	 */

	public static String decompress(final byte[] bytes) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// A corrupt or non-GZIP input leads to an unchecked RuntimeException rather than a
			// checked one.
			copy(new GZIPInputStream(new ByteArrayInputStream(bytes)), baos);
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}
		return toString(baos.toByteArray());
	}

	private static void copy(final InputStream in, final OutputStream out) throws IOException {
		// Copies in 4096-byte blocks until read returns -1 at end of stream.
		byte[] buffer = new byte[4096];
		for (;;) {
			int len = in.read(buffer);
			if (-1 == len) {
				break;
			}
			out.write(buffer, 0, len);
		}
	}

}
