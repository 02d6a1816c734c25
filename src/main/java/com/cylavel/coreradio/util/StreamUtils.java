/*
 * Two small text helpers: one reads a whole InputStream into a String, the other upper-cases the
 * first character of a string.
 */
package com.cylavel.coreradio.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    private static final String TAG = StreamUtils.class.getSimpleName();

    public static String readStream(InputStream stream){
        final BufferedReader in = new BufferedReader(
                new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        String line;

        // Try-with-resources closes the reader, and with it the wrapped stream. Lines are joined
        // with no separator, so "ab\ncd" yields "abcd".
        try (in) {
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is returned instead of an exception.
            Log.e(TAG, "Unable to get string from InputStream, message : " + e.getMessage());
        }

        return sb.toString();
    }


    /**
     * text must be non-null and non-empty, since charAt(0) throws on an empty string; "rock"
     * becomes "Rock".
     */
    public static String capitalize(String text){
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
