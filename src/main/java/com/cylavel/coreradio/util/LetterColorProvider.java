/*
 * Gives each character a stable display color drawn at random from a color array resource. The
 * choice is kept in a private SharedPreferences file, so later calls for the same letter return
 * the same color.
 */
package com.cylavel.coreradio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylavel.coreradio.Resources2;

import java.util.Random;

public class LetterColorProvider {

    // Picks a random color for a letter once and remembers it.
    public static int getLetterColor(Context context, char letter){
        SharedPreferences preferences = context.getSharedPreferences("COLOR_LETTER_KEY", Context.MODE_PRIVATE);

        int[] colors = context.getResources().getIntArray(Resources2.Arrays.image_text_colors);
        // Keys are per character and case-sensitive: 'a' gives "LETTER-a" and 'A' gives
        // "LETTER-A", so the two can get different colors.
        String letterKey = String.format("LETTER-%c", letter);
        // -1 marks a letter that has no stored color yet.
        int colorId = preferences.getInt(letterKey, -1);

        if(colorId != -1){
            return colorId;
        }

        // The color array must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException.
        int randomIndex = new Random().nextInt(colors.length);
        preferences.edit().putInt(letterKey, colors[randomIndex]).apply();

        return colors[randomIndex];
    }
}
