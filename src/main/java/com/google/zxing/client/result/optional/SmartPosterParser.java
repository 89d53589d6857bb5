/*
 * Parses a smart poster from raw barcode bytes: the outer data must be one complete record of type
 * "Sp", and its payload is walked as a sequence of nested records. Text records set the title, URI
 * records the URI and action records the action, a later record of the same type overwriting an
 * earlier one, and other types are skipped.
 */
package com.google.zxing.client.result.optional;

import com.google.zxing.Result;

final class SmartPosterParser extends AbstractNDEFResultParser {

  public static SmartPoster parse(Result result) {
    byte[] rawData = result.getRawBytes();
    if (rawData == null) {
      return null;
    }

    // Expect single record that is a Smart Poster type.
    // The title and the URI records may appear in any order.
    RecordHeader headerRecord = RecordHeader.read(rawData, 0);
    if (headerRecord == null
        || !headerRecord.isMessageBegin()
        || !headerRecord.isMessageEnd()
        || !headerRecord.getType().equals(RecordHeader.TYPE_SMART_POSTER)) {
      return null;
    }

    byte[] payload = headerRecord.getPayload();
    int offset = 0;
    int recordsDone = 0;
    RecordHeader record = null;
    String title = null;
    String uri = null;
    int action = SmartPoster.ACTION_UNKNOWN;
    // The walk ends at the end of the payload or at the first unreadable record; an unreadable
    // record stops the walk rather than failing the parse.
    while (offset < payload.length) {
      record = RecordHeader.read(payload, offset);
      if (record == null) {
        break;
      }

      if (recordsDone == 0 && !record.isMessageBegin()) {
        // First record has to have message begin set
        return null;
      }

      // Advancing by the full record length lands on the next nested header.
      offset += record.getLength();

      String type = record.getType();
      if (RecordHeader.TYPE_TEXT.equals(type)) {
        String[] languageAndText = TextRecordParser.splitLanguageAndText(record.getPayload());
        if (languageAndText == null) {
          return null;
        }
        title = languageAndText[1];
      } else if (RecordHeader.TYPE_URI.equals(type)) {
        uri = NDEFURIResultParser.decodeURIPayload(record.getPayload());
      } else if (RecordHeader.TYPE_ACTION.equals(type)) {
        byte[] actionPayload = record.getPayload();
        if (actionPayload.length > 0) {
          // The byte is taken signed, so 0xFF becomes -1.
          action = actionPayload[0];
        }
      }

      recordsDone++;
    }

    // An empty payload or an unreadable first record leaves no records and gives no result.
    if (recordsDone == 0) {
      return null;
    }
    // When the walk stopped on an unreadable record, record is null and this end-flag check is
    // skipped; otherwise the last record read must carry the end flag.
    if (record != null && !record.isMessageEnd()) {
      return null;
    }

    return new SmartPoster(action, uri, title);
  }

}
