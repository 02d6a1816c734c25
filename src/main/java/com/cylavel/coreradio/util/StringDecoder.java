/*
 * Turns a Base64 string back into text. decode first Base64-decodes the source into a String, then
 * passes it through a character-wise XOR with a fixed key. Errors from the Base64 step are not
 * caught here.
 */
package com.cylavel.coreradio.util;

import android.util.Base64;

public class StringDecoder {

    // Base64-decodes the source, then XORs it with the key.
    public static String decode(String source){
        return xorDecrypt(base64Decode(source));
    }

    private static String base64Decode(String value){
        // The decoded bytes become a String through the platform's default charset.
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    private static String xorDecrypt(String text){
        String decrypted = null;
        try{
            // A null input yields null.
            if(null != text){
                final char[] key = "".toCharArray();
                final char[] chars = text.toCharArray();
                final int charsLength = chars.length, keyLength = key.length;
                char[] decryptedArray = new char[charsLength];
                for(int i = 0; i < charsLength; i++){
                    // Each character is XOR-ed with the key character at i modulo the key length,
                    // so the key repeats over longer text.
                    decryptedArray[i] = (char) (chars[i]^key[i%keyLength]);
                }

                decrypted = new String(decryptedArray);
            }
        }catch(Exception e){}

        return decrypted;
    }
}
