/*
 * Encrypts a UTF-8 string with Triple DES in ECB mode with PKCS5 padding and returns the
 * ciphertext as single-line Base64.
 */
package com.valvanex.baselib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密（DESede/ECB/PKCS5Padding），结果 Base64
 */
public class DES3Util {

    /** 密钥取 UTF-8 字节的前 24 字节，不足补 0 */
    public static String encode(String data, String key) throws Exception {
        // E.g. a 16-byte key gets 8 zero bytes appended, and a 30-byte key loses its last 6.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
