package transport;

/**
 * One frame of a split message: the frame bytes, how many of them carry message data, and the
 * frame's length on the link.
 */
public class Chunk {

  private final byte[] data;
  private final int dataLength;
  private final int length;

  public Chunk(final byte[] data, final int dataLength, final int length) {
    this.data = data;
    this.dataLength = dataLength;
    this.length = length;
  }

  public byte[] getData() {
    return data;
  }

  public int getLength() {
    return length;
  }

  @Override
  public String toString() {
    return "Chunk{dataLength=" + dataLength + ", length=" + length + '}';
  }
}
