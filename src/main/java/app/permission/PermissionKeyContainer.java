/*
 * Splits a binary permission key into its parts by fixed offsets: byte 0 holds the type, bytes 2
 * and 3 a big-endian payload length, then come the payload, up to 64 signature bytes and an
 * optional two-byte sequence number. Byte 1 is not read. For an 80-byte key with length 10, the
 * payload is bytes 4 to 13, the signature bytes 14 to 77 and the sequence bytes 78 and 79.
 */
package app.permission;

public class PermissionKeyContainer {
  private int type;
  private int length;
  private byte[] payload;
  private byte[] signature;
  private Integer sequence;
  private byte[] data;

  public PermissionKeyContainer(byte[] permissionKey) {
    if (permissionKey == null || permissionKey.length < 4) {
      throw new IllegalArgumentException("Permission key is too short");
    }
    this.data = permissionKey;
    this.type = readType(permissionKey);
    this.length = readLength(permissionKey);
    // readLength casts to short, so a length field of 0x8000 or more turns negative; it is
    // rejected here along with any length longer than the bytes after the four-byte header.
    if (this.length < 0 || this.length > permissionKey.length - 4) {
      throw new IllegalArgumentException("Permission key length field is out of range");
    }
    this.payload = readPayload(permissionKey, this.length);
    this.signature = readSignature(permissionKey, this.length);
    this.sequence = readSequence(permissionKey, this.length, this.signature != null ? this.signature.length : 0 );
  }

  private static int readType(byte[] permissionKey) {
    return permissionKey[0];
  }

  private static byte[] readPayload(byte[] data, int length) {
    byte[] payload = new byte[length];
    System.arraycopy(data, 4, payload, 0, length);
    return payload;
  }

  private static int readLength(byte[] permissionKey) {
    return (short) ( permissionKey[2] << 8 & 0xff00 | permissionKey[3] & 0x00ff);
  }

  private static byte[] readSignature(byte[] permissionKey, int length) {
    int signatureLength = Math.min(64, permissionKey.length - length - 4);
    byte[] signature = new byte[signatureLength];
    System.arraycopy(permissionKey, 4 + length, signature, 0, signatureLength);
    return signature;
  }

  private static Integer readSequence(byte[] permissionKey, int length, int signatureLength) {
    // For a 79-byte key with length 10 the signature still takes 64 bytes and the test is 79 > 79,
    // so the sequence is null.
    if (permissionKey.length > 4 + length + signatureLength + 1) {
      return ( permissionKey[4 + length + signatureLength] << 8 & 0xff00 | permissionKey[4 + length + signatureLength + 1] & 0x00ff);
    } else {
      return null;
    }
  }

  public byte[] getPayload() {
    return this.payload;
  }

  public byte[] getSignature() {
    return this.signature;
  }

  public Integer getSequence() {
    return this.sequence;
  }
}
