package com.a.a.a.b.a;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for zxing's NDEF parser base, which zxing core 1.7 keeps package-private: the common
 * base of this package's record parsers, giving them the decoding of a run of bytes in a named
 * character encoding.
 */
abstract class a_2 {

    static String a(byte[] bytes, int offset, int length, String encoding) {
        try {
            return new String(bytes, offset, length, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Unsupported encoding: " + encoding, e);
        }
    }
}
