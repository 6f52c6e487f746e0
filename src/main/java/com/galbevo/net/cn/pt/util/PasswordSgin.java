/*
 * Encrypts a login password with the RSA public key held in PUBLIC_KEY. encodeString
 * Base64-decodes the key into X.509 bytes, builds the public key and encrypts the password's UTF-8
 * bytes with PKCS#1 v1.5 padding. It returns the ciphertext as one line of Base64. Any failure
 * propagates as an exception.
 */
package com.galbevo.net.cn.pt.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 登录密码加密: 用登录服务的 RSA 公钥(X.509, Base64) 加密密码, 结果 Base64 后上送.
 */
public class PasswordSgin {

    /** 登录服务公钥 */
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpcRormgQvPQTS9p81eu3ywsEwr/rGWd7cNkFjHTVCduR7gdnQL2CNJ4E+0FIYL6kbPLsxKXCFOqRUrod1xuqx9uAaJq2ajZRimMk1UvBL0anbgJ8MFSB84bCel13z0pcBcMDca7GVizGdl3BYfZ9x7h3AW9rSVgIMn0vMVEK4sQIDAQAB";

    public static String encodeString(String password) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding is randomized, so the same password gives different output on each
        // call. The input may be at most the key length in bytes minus 11.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedBytes = cipher.doFinal(password.getBytes("UTF-8"));
        // NO_WRAP keeps the result free of line breaks.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }
}
