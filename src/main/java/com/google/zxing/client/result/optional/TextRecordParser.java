/*
 * Decodes NDEF text records: parseText accepts raw bytes holding one complete record of type "T"
 * and returns its text with its language code. splitLanguageAndText also serves nested text
 * records for the smart poster parser.
 */
package com.google.zxing.client.result.optional;

import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.Result;

final class TextRecordParser extends AbstractNDEFResultParser {

  public static TextParsedResult parseText(Result result) {
    byte[] rawData = result.getRawBytes();
    if (rawData == null) {
      return null;
    }

    // Expect single record that is a Text type
    RecordHeader record = RecordHeader.read(rawData, 0);
    if (record == null
        || !record.isMessageBegin()
        || !record.isMessageEnd()
        || !record.getType().equals(RecordHeader.TYPE_TEXT)) {
      return null;
    }

    String[] languageAndText = splitLanguageAndText(record.getPayload());
    if (languageAndText == null) {
      return null;
    }
    // TextParsedResult takes the text first and the language second.
    return new TextParsedResult(languageAndText[1], languageAndText[0]);
  }

  static String[] splitLanguageAndText(byte[] payload) {

    if (payload == null || payload.length == 0) {
      return null;
    }
    // The status byte is sign-extended, but the masks still read bit 0x80 as the UTF-16 flag and
    // the low five bits as the language length, 0 to 31.
    int status = payload[0];
    boolean isUTF16 = (status & 0x80) != 0;
    int languageLength = status & 0x1F;
    // The language code must fit in the bytes after the status byte.
    if (languageLength > payload.length - 1) {
      return null;
    }

    String language = bytesToString(payload, 1, languageLength, "US-ASCII");
    String encoding = isUTF16 ? "UTF-16" : "UTF8";
    // Example: payload 02 'e' 'n' 'H' 'i' gives language "en" and text starting at index 3 with
    // length 5 - 2 - 1 = 2, "Hi".
    String text = bytesToString(payload, 1 + languageLength, 
                                 payload.length - languageLength - 1, encoding);

    return new String[] { language, text };
  }

}
