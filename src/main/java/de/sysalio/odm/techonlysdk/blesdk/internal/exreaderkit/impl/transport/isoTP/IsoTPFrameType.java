/*
 * Encodes and decodes ISO-TP frame headers. The first byte of a header carries the frame type in
 * its high nibble and a length, sequence number or flow control kind in its low nibble. Each
 * constant holds its header size and nibble. The iterator uses getStartFrameTypeForSize and
 * getDataFrameHeader when sending, and the aggregator uses fromHeader and
 * getDataLengthOrSequenceNumberFromHeader when receiving, so each pair must stay the inverse of
 * the other. The flow control readers are called on the FlowControl constant with a raw three-byte
 * message.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP;

public enum IsoTPFrameType {
  SingleFrame(1, (byte) 0),
  ExtendedSingleFrame(1, (byte) 4),
  FirstFrame(2, (byte) 1),
  ConsecutiveFrame(1, (byte) 2),
  FlowControl(3, (byte) 3);

  private int headerSize;

  private byte highNibble;

  IsoTPFrameType(int headerSize, byte highNibble) {
    this.headerSize = headerSize;
    this.highNibble = highNibble;
  }

  public static IsoTPFrameType fromHeader(byte headerByte) {
    // The shift keeps the sign, so bytes 0x80 and above give a negative value that matches no type
    // and yield null.
    byte highNibble = (byte) (headerByte >> 4);
    for (IsoTPFrameType type : values()) {
      if (type.getHighNibble() == highNibble) {
        return type;
      }
    }
    return null;
  }

  public static IsoTPFrameType getStartFrameTypeForSize(
      int dataLength, int maximumSingleFrameDataLength) {
    if (dataLength <= 15) {
      return SingleFrame;
    }

    // Example: with 20-byte frames, 18 bytes fit in one ExtendedSingleFrame because 18 <= 20 - 1,
    // while 40 bytes need a FirstFrame.
    if (dataLength >= 16
        && dataLength <= (maximumSingleFrameDataLength - ExtendedSingleFrame.getHeaderSize())) {
      return ExtendedSingleFrame;
    }

    return FirstFrame;
  }

  public int getBsMax(byte[] data) {
    return data[1] & 0xff;
  }

  public byte[] getDataFrameHeader(int dataLength) {
    switch (this) {
      case SingleFrame:
        {
          return new byte[] {(byte) ((getHighNibble() << 4) | dataLength)};
        }
      case ExtendedSingleFrame:
        {
          // Stores the length minus 16 in the low nibble, so 18 bytes give 0x42, and the decoder
          // adds 16 back.
          return new byte[] {(byte) ((getHighNibble() << 4) | (dataLength - 16))};
        }
      case FirstFrame:
        {
          // Splits a 12-bit length over two bytes: 300 becomes 0x11 0x2C.
          return new byte[] {(byte) ((getHighNibble() << 4) | (dataLength >> 8)), (byte) dataLength};
        }
      case ConsecutiveFrame:
        {
          return new byte[] {(byte) ((getHighNibble() << 4) | (dataLength & 0xf))};
        }
    }
    return null;
  }

  public int getDataLengthOrSequenceNumberFromHeader(byte[] header) {
    switch (this) {
      case SingleFrame:
        {
          return header[0] & 0xf;
        }
      case ExtendedSingleFrame:
        {
          return (0xf & header[0]) + 16;
        }
      case FirstFrame:
        {
          return ((0xf & header[0]) << 8) | (header[1] & 0xff);
        }
      case ConsecutiveFrame:
        {
          return header[0] & 0xf;
        }
    }
    // FlowControl frames carry no data length, so they fall through to -1.
    return -1;
  }

  public byte[] getFlowControlHeader(
      FlowControlType flowControlType, int blockSizeMax, int separationTimeMinInMs) {
    // Byte 0 holds the frame type and flow control kind, byte 1 the block size read by getBsMax,
    // and byte 2 the separation time read by getSeperationTimeMin.
    return new byte[] {
      (byte) ((getHighNibble() << 4) | flowControlType.value),
      (byte) blockSizeMax,
      (byte) separationTimeMinInMs
    };
  }

  public FlowControlType getFlowControlType(byte[] rawFlowControlMessage) {
    int flowControlTypeValue = 0xf & rawFlowControlMessage[0];
    for (FlowControlType flowControlType : FlowControlType.values()) {
      if (flowControlType.value == flowControlTypeValue) {
        return flowControlType;
      }
    }
    // Low nibbles 3 to 15 are not a known kind and give null, which onFlowControl ignores.
    return null;
  }

  public int getHeaderSize() {
    return headerSize;
  }

  public byte getHighNibble() {
    return highNibble;
  }

  public int getSeperationTimeMin(byte[] bytes) {
    return bytes[2] & 0xff;
  }

  public enum FlowControlType {
    ClearToSend(0),
    Wait(1),
    Abort(2);

    private int value;

    FlowControlType(int value) {
      this.value = value;
    }
  }
}
