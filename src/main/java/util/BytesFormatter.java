package util;

/**
 * Hexadecimal text of bytes for logs: {@link #toHex} as one run of digits, {@link #format} with a
 * space between bytes.
 */
public final class BytesFormatter {

  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  private BytesFormatter() {
  }

  public static String byteToHex(final byte value) {
    return new String(new char[] {DIGITS[(value >> 4) & 0xF], DIGITS[value & 0xF]});
  }

  public static String toHex(final byte[] bytes) {
    return join(bytes, "");
  }

  public static String format(final byte[] bytes) {
    return join(bytes, " ");
  }

  private static String join(final byte[] bytes, final String separator) {
    if (bytes == null) {
      return "null";
    }
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      if (i > 0) {
        text.append(separator);
      }
      text.append(byteToHex(bytes[i]));
    }
    return text.toString();
  }
}
