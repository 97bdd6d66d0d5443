/*
 * Splits one byte array into ISO-TP frames of a fixed size. The first call to next picks a single,
 * extended single or first frame from the total length. Later calls emit consecutive frames
 * numbered 1, 2 and onward, masked to 4 bits. Every frame is padded with 0xFF, and every Chunk
 * wraps the same frameBuffer, so a caller must use it before calling next again.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP;

import java.util.Iterator;

import transport.Chunk;

import java.util.Arrays;

public class IsoTPFrameIterator implements Iterator<Chunk> {

  private final byte[] frameBuffer;

  private final int frameSize;

  private int offset = 0;

  private int sequenceIndex = 0;

  private byte[] source;

  public IsoTPFrameIterator(byte[] source, int frameSize) {
    this.source = source;
    this.frameSize = frameSize;
    this.frameBuffer = new byte[frameSize];
  }

  private int copyInto(byte[] source, int sourceOffset, int dstBegin, int length) {
    System.arraycopy(source, sourceOffset, this.frameBuffer, dstBegin, length);
    return dstBegin + length;
  }

  private boolean atStart() {
    return this.offset == 0;
  }

  @Override
  public Chunk next() {

    IsoTPFrameType frameType;
    byte[] header;
    if (atStart()) {
      frameType = IsoTPFrameType.getStartFrameTypeForSize(source.length, frameSize);
      header = frameType.getDataFrameHeader(source.length);
    } else {
      frameType = IsoTPFrameType.ConsecutiveFrame;
      sequenceIndex++;
      header = frameType.getDataFrameHeader(sequenceIndex);
    }
    int newOffset = copyInto(header, 0, 0, header.length);

    // Example: 40 bytes in 20-byte frames give a first frame with 18 bytes, then 19 bytes, then 3
    // bytes followed by 16 padding bytes.
    int frameDataLength =
        Math.min(frameSize - frameType.getHeaderSize(), source.length - this.offset);

    newOffset = copyInto(source, this.offset, newOffset, frameDataLength);

    this.offset = this.offset + frameDataLength;
    Arrays.fill(frameBuffer, newOffset, frameBuffer.length, (byte) 0xFF);
    return new Chunk(frameBuffer, frameDataLength, frameBuffer.length);
  }

  @Override
  public boolean hasNext() {
    // An empty source yields no frames at all.
    return offset < source.length;
  }
}
