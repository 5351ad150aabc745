package com.welralor.welralor.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with the first eight bytes of the key, as Base64 text.
 */
public class EncryptUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptByDES(String data, String key) {
        return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, data.getBytes(UTF_8), key), Base64.NO_WRAP);
    }

    /**
     * Null for null data or data that was not encrypted with this key.
     */
    public static String decryptByDES(String data, String key) {
        try {
            return data == null ? null : new String(des(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] des(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
