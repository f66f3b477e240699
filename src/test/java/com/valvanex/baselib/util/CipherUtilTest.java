/*
 * Checks the app's hash and cipher helpers against the JDK. The outputs of MD5Util, DESUtil and
 * DES3Util are recomputed with MessageDigest and Cipher and compared. DES output is also decrypted
 * back and DES3 output is decrypted with a padded key. Each test builds its expected value
 * independently of the helper it checks.
 */
package com.valvanex.baselib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CipherUtilTest {

    @Test
    public void md5IsLowerCaseHexOfUtf8Digest() throws Exception {
        // Mixes digits with non-ASCII characters so that the choice of UTF-8 affects the digest.
        String text = "13800000000" + "1314" + "测试";
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x restores leading zeros that BigInteger drops, giving exactly 32 lowercase hex
        // digits.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), MD5Util.getStr2Md5(text));
        // An empty input still yields the full 32-digit digest, the well-known MD5 of the empty
        // string.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getStr2Md5(""));
    }

    @Test
    public void desHexMatchesJceAndDecryptsBack() throws Exception {
        String json = "{\"optionId\":\"getTimeStamp\",\"userId\":\"7\"}";
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("DES_KEY_".getBytes(StandardCharsets.UTF_8), "DES"));
        byte[] expected = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));

        String hex = DESUtil.encryptToHexString(json);
        // The width is two uppercase digits per byte, so a first byte below 0x10 keeps its leading
        // zero; decryption must accept lowercase hex as well.
        assertEquals(String.format("%0" + expected.length * 2 + "X", new BigInteger(1, expected)), hex);
        assertEquals(json, DESUtil.decryptByHexString(hex));
        assertEquals(json, DESUtil.decryptByHexString(hex.toLowerCase()));
    }

    @Test
    public void des3UsesKeyPaddedTo24BytesAndBase64() throws Exception {
        String data = "staffCode=&accNbr=&area=&hrCode=42";
        String key = "DES3_KEY_PLACEHOLDER";
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // Arrays.copyOf pads the 20-byte key with four zero bytes to the 24 bytes DESede needs.
        // The helper's Base64 output decrypts back only if the helper keys its cipher the same
        // way.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(DES3Util.encode(data, key)));
        assertEquals(data, new String(plain, StandardCharsets.UTF_8));
    }
}
