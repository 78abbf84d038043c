/*
 * Encrypts text with DES in CBC mode and returns it as single-line Base64.
 */
package net.ixvazo.boss.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESHelper {

    /**
     * DES/CBC/PKCS5Padding 加密, 返回 Base64 文本
     */
    public static String encrypt(String key, String iv, String text) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the UTF-8 key and throws if there are fewer; the
        // IV must be exactly 8 bytes or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        // NO_WRAP keeps the Base64 output on one line with no newlines.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
