/*
 * DES/ECB/PKCS5 encryption and decryption with a fixed built-in key. Both public methods go
 * through doFinal, and the ciphertext travels as uppercase hex, two digits per byte.
 */
package com.valvanex.baselib.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding），密文以十六进制字符串传递；与门户 enterInterface 约定的密钥
 */
public class DESUtil {

    private static final String KEY = "DES_KEY_PLACEHOLDER";

    public static String encryptToHexString(String data) {
        byte[] bytes = doFinal(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes exactly two uppercase digits, e.g. 10 becomes 0A and -1 becomes
            // FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String decryptByHexString(String hex) {
        // Each pair of hex digits becomes one byte; integer halving drops a trailing odd digit.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(doFinal(Cipher.DECRYPT_MODE, bytes), StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec takes the first 8 bytes of the key.
            cipher.init(mode, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Any crypto failure, including bad padding from a wrong ciphertext, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
