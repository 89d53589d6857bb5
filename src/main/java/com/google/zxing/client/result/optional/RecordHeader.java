/*
 * Reads one NDEF record in the three-byte short header form from a byte array at a given offset,
 * returning null whenever the bytes do not fit that form. The parsers in this package call read
 * repeatedly, advancing by getLength, and inspect the begin and end flags, the type and the
 * payload.
 */
package com.google.zxing.client.result.optional;

final class RecordHeader {

  public static final String TYPE_TEXT = "T"; // 0x54
  public static final String TYPE_URI = "U"; // 0x55
  public static final String TYPE_SMART_POSTER = "Sp"; // 0x5370
  public static final String TYPE_ACTION = "act"; // 0x616374

  /** Mask for the flag bits below message begin and message end. */
  private static final int HEADER_MASK = 0x3F;

  /**
   * After masking, the six low flag bits must equal this value exactly: 0xD1 gives 0xC0 after XOR,
   * which masks to 0 and is accepted, while 0x01 leaves 0x10 and is rejected.
   */
  private static final int HEADER_EXPECTED = 0x11;

  private final int flags;
  private final String type;
  private final byte[] payload;
  private final int totalLength;

  private RecordHeader(int flags, 
                       String type, 
                       byte[] payload, 
                       int totalLength) {
    this.flags = flags;
    this.type = type;
    this.payload = payload;
    this.totalLength = totalLength;
  }

  static RecordHeader read(byte[] rawData, int offset) {
    // The flags byte and both length bytes must remain after the offset.
    if (offset < 0 || rawData.length - offset < 3) {
      return null;
    }
    int flags = rawData[offset] & 0xFF;
    if (((flags ^ HEADER_EXPECTED) & HEADER_MASK) != 0) {
      // Not expected type of flag, fail.
      return null;
    }

    // Both lengths are single unsigned bytes, so type and payload are each at most 255 bytes.
    int typeLength = rawData[offset + 1] & 0xFF;
    int payloadLength = rawData[offset + 2] & 0xFF;
    // Rejects records whose declared type and payload run past the end of the array.
    if (rawData.length - offset - 3 < typeLength + payloadLength) {
      return null;
    }

    // Now read in the type.
    String type = AbstractNDEFResultParser.bytesToString(rawData, offset + 3, typeLength, "US-ASCII");

    // Now read the payload.
    byte[] payload = new byte[payloadLength];
    System.arraycopy(rawData, offset + 3 + typeLength, 
                     payload, 0, payloadLength);

    // The stored length covers header, type and payload, e.g. a one-byte type with a five-byte
    // payload gives 9, which callers add to reach the next record.
    return new RecordHeader(flags, type, payload, 3 + typeLength + payloadLength);
  }

  boolean isMessageBegin() {
    return (flags & 0x80) != 0;
  }

  boolean isMessageEnd() {
    return (flags & 0x40) != 0;
  }

  String getType() {
    return type;
  }

  byte[] getPayload() {
    return payload;
  }

  int getLength() {
    return totalLength;
  }

}
