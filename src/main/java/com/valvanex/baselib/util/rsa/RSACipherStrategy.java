package com.valvanex.baselib.util.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) encryption with a Base64 X.509 public key. The text is encrypted in blocks of
 * key size - 11 bytes; the joined blocks are returned as one Base64 string. The system property
 * "isee.rsa.publicKey", when set, is used in place of the key handed to initPublicKey.
 */
public class RSACipherStrategy {
    public static final String KEY_PROPERTY = "isee.rsa.publicKey";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAPublicKey publicKey;

    public void initPublicKey(String publicKeyBase64) {
        String key = System.getProperty(KEY_PROPERTY, publicKeyBase64);
        try {
            byte[] encoded = Base64.decode(key, Base64.DEFAULT);
            publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            throw new IllegalArgumentException("bad RSA public key", e);
        }
    }

    public String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            int block = publicKey.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
