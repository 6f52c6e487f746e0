/*
 * Performs SM2 on the named curve sm2p256v1 using string-encoded keys and data. createKey makes a
 * key pair, encryptString and decryptString convert between UTF-8 text and hex ciphertext, and
 * both rely on encrypt and decrypt for the raw SM2Engine work. The key formats pair up: the public
 * key is the hex of the uncompressed point that encryptString decodes, and the private scalar is
 * written and read as a decimal integer string. Each call rebuilds the curve parameters and a new
 * engine, so calls share no state.
 */
package com.galbevo.net.cn.ys.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class SM2Util {

    // 加密字符串
    public static String encryptString(String publicKeyHex, String data) throws InvalidCipherTextException {
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1");
        // The domain is built from the curve, the base point G and the order N, with the cofactor
        // left at its default of one.
        ECDomainParameters ecParameters = new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN());
        // Expects the hex of an encoded point, such as the 130-character uncompressed form from
        // createKey. A point that is not on the curve makes decodePoint throw.
        ECPoint pubPoint = spec.getCurve().decodePoint(Hex.decode(publicKeyHex));
        ECPublicKeyParameters pubKeyParameters = new ECPublicKeyParameters(pubPoint, ecParameters);
        return Hex.toHexString(encrypt(pubKeyParameters, data.getBytes(Charset.forName("UTF-8"))));
    }

    // 解密字符串
    public static String decryptString(String privateKeyHex, String data) throws InvalidCipherTextException {
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1");
        ECDomainParameters ecParameters = new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN());
        // The string is parsed in base 10, matching the decimal output of createKey. A string
        // containing hex letters a to f throws NumberFormatException.
        BigInteger priKey = new BigInteger(privateKeyHex);
        ECPrivateKeyParameters priKeyParameters = new ECPrivateKeyParameters(priKey, ecParameters);
        // data must be the hex ciphertext produced by encryptString. A wrong key or altered bytes
        // fail the engine's digest check and throw InvalidCipherTextException.
        return new String(decrypt(priKeyParameters, Hex.decode(data)), Charset.forName("UTF-8"));
    }

    // 加密字节数组
    public static byte[] encrypt(ECPublicKeyParameters publicKeyParameters, byte[] data) throws InvalidCipherTextException {
        SM2Engine sm2Engine = new SM2Engine();
        // A fresh SecureRandom on each call gives a new ephemeral key, so repeated encryptions of
        // the same data differ.
        sm2Engine.init(true, new ParametersWithRandom(publicKeyParameters, new SecureRandom()));
        return sm2Engine.processBlock(data, 0, data.length);
    }

    // 解密字节数组
    public static byte[] decrypt(ECPrivateKeyParameters privateKeyParameters, byte[] cipherData) throws InvalidCipherTextException {
        SM2Engine sm2Engine = new SM2Engine();
        // Decryption needs no randomness, so the private key is passed without a random source.
        sm2Engine.init(false, privateKeyParameters);
        return sm2Engine.processBlock(cipherData, 0, cipherData.length);
    }

    public static Map<String, String> createKey() {
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1"); // 国密曲线名称
        ECDomainParameters ecDomainParameters = new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN());
        ECKeyGenerationParameters ecKeyGenerationParameters = new ECKeyGenerationParameters(ecDomainParameters, new SecureRandom());
        ECKeyPairGenerator keyPairGenerator = new ECKeyPairGenerator();
        keyPairGenerator.init(ecKeyGenerationParameters);
        AsymmetricCipherKeyPair asymmetricCipherKeyPair = keyPairGenerator.generateKeyPair();
        // 获取生成的密钥对
        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) asymmetricCipherKeyPair.getPublic();
        ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) asymmetricCipherKeyPair.getPrivate();
        // false selects the uncompressed encoding: byte 04 plus 32-byte X and 32-byte Y, which is
        // 65 bytes or 130 hex characters.
        String publicKeyHex = Hex.toHexString(publicKey.getQ().getEncoded(false));
        // The private scalar is written as a decimal string, which is the form decryptString
        // parses.
        String priKeyHex = privateKey.getD().toString();

        Map<String, String> stringStringMap = new HashMap<>(2);
        stringStringMap.put("SM2PublicKey", publicKeyHex);
        stringStringMap.put("SM2PrivateKey", priKeyHex);

        // Only the public key is printed to standard output. The private key is returned only in
        // the map.
        System.out.println("Public Key: " + publicKeyHex);
        return stringStringMap;
    }
}
