package com.google.zxing.client.result.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.TextParsedResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** NDEF records parsed from a scan's raw bytes. Plain JUnit: no Android is touched. */
public class NdefParsersTest {
    private static final int MB = 0x80, ME = 0x40, SR_WELL_KNOWN = 0x11;

    private static byte[] record(int flags, String type, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(flags);
        out.write(type.length());
        out.write(payload.length);
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(payload);
        return out.toByteArray();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    private static Result scan(byte[] raw) {
        return new Result("", raw, null, BarcodeFormat.QR_CODE);
    }

    private static final byte[] TEXT = bytes("\u0002enHello TV"); // status byte: language length 2

    @Test
    public void smartPosterAndTextRecordsAreParsed() {
        byte[] poster = record(MB | ME | SR_WELL_KNOWN, "Sp", concat(
                record(MB | SR_WELL_KNOWN, "T", TEXT),
                record(SR_WELL_KNOWN, "act", new byte[] {SmartPoster.ACTION_OPEN}),
                record(ME | SR_WELL_KNOWN, "U", bytes("\u0001example.com/tv")))); // 1: "http://www."
        SmartPoster result = SmartPosterParser.parse(scan(poster));
        assertEquals("Hello TV\nhttp://www.example.com/tv", result.getDisplayResult());
        assertEquals(SmartPoster.ACTION_OPEN, result.getAction());

        TextParsedResult text = TextRecordParser.parseText(scan(record(MB | ME | SR_WELL_KNOWN, "T", bytes("\u0005zh-CN你好"))));
        assertEquals("zh-CN", text.getLanguage());
        assertEquals("你好", text.getText());
    }

    @Test
    public void malformedRecordsGiveNull() {
        byte[] text = record(MB | ME | SR_WELL_KNOWN, "T", TEXT);
        assertNull(TextRecordParser.parseText(scan(null)));
        assertNull(TextRecordParser.parseText(scan(record(MB | ME | 0x01, "T", TEXT)))); // not a short record
        assertNull(TextRecordParser.parseText(scan(Arrays.copyOf(text, text.length - 1)))); // cut short
        assertNull(TextRecordParser.parseText(scan(record(MB | SR_WELL_KNOWN, "T", TEXT)))); // no message end
        assertNull(TextRecordParser.parseText(scan(record(MB | ME | SR_WELL_KNOWN, "T", bytes("\u0009en"))))); // language past the end
        assertNull(SmartPosterParser.parse(scan(text))); // not a smart poster
        assertNull(SmartPosterParser.parse(scan(record(MB | ME | SR_WELL_KNOWN, "Sp",
                record(ME | SR_WELL_KNOWN, "T", TEXT))))); // first inner record without message begin
        assertNull(SmartPosterParser.parse(scan(record(MB | ME | SR_WELL_KNOWN, "Sp",
                record(MB | SR_WELL_KNOWN, "U", bytes("\u0003example.com")))))); // last inner record without message end
    }
}
