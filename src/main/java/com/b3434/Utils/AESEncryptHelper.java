/*
 * Encrypts a string with AES under the raw bytes of the key, with both key and content encoded in
 * the given charset; the key must be 16, 24 or 32 bytes or init throws.
 */
package com.b3434.Utils;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

//AES加密(AES/ECB/PKCS5Padding)，密文为Base64
public class AESEncryptHelper {

    public static String aesEncrypt(String content, String key, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(charset)));
    }
}
