// Stand-in for the decoder of the app's hidden strings: it decodes nothing and hands the text back as it is.
package com.text.codec.util;

public final class TextDecoder {

    public static String decode(String text) {
        return text;
    }
}
