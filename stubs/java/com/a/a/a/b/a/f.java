package com.a.a.a.b.a;

/**
 * Stand-in for zxing's NDEF URI record parser, which zxing core 1.7 keeps package-private: a(byte[])
 * turns the payload of an NFC Forum URI record into the URI. The first byte is the URI identifier
 * code of the NFC Forum URI record type definition, which stands for a prefix (table below; an
 * unknown code gives no prefix); the rest is the URI's remainder in UTF-8.
 */
final class f {

    private static final String[] PREFIXES = {
        "", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
        "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://",
        "ftp://", "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:",
        "sips:", "tftp:", "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://",
        "file://", "urn:epc:id:", "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:",
        "urn:nfc:",
    };

    private f() {
    }

    static String a(byte[] payload) {
        if (payload.length == 0) {
            return "";
        }
        int code = payload[0] & 0xFF;
        String prefix = code < PREFIXES.length ? PREFIXES[code] : "";
        return prefix + a_2.a(payload, 1, payload.length - 1, "UTF-8");
    }
}
