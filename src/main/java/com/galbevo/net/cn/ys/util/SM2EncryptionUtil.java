/*
 * Encrypts a string with SM2 under a public key stored in a raw resource and returns Base64 text.
 * The static block registers a fresh Bouncy Castle provider under the name BC, which the
 * KeyFactory lookup in loadPublicKey asks for by name. The public method loads the key, encodes
 * the text as UTF-8, passes it through SM2Engine and Base64-encodes the cipher bytes.
 */
package com.galbevo.net.cn.ys.util;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class SM2EncryptionUtil {

    static {
        // Removing any provider already named BC first makes sure the lookup by name finds the
        // instance added on the next line.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());
    }

    public static String encryptWithSM2(Context context, String plainText, int publicKeyResId) throws Exception {
        PublicKey publicKey = loadPublicKey(context, publicKeyResId);
        byte[] encryptedBytes = encryptWithSM2(publicKey, plainText.getBytes(StandardCharsets.UTF_8));
        // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, so callers
        // receive multi-line text.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    /**
     * The resource must start with a DER-encoded SubjectPublicKeyInfo. The first ASN.1 object is
     * cast to a sequence, so any other structure throws ClassCastException.
     */
    private static PublicKey loadPublicKey(Context context, int resourceId) throws Exception {
        try (InputStream inputStream = context.getResources().openRawResource(resourceId);
             ASN1InputStream asn1InputStream = new ASN1InputStream(inputStream)) {
            ASN1Sequence asn1Sequence = (ASN1Sequence) asn1InputStream.readObject();
            SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo(asn1Sequence);
            KeyFactory keyFactory = KeyFactory.getInstance("EC", "BC");
            return keyFactory.generatePublic(new X509EncodedKeySpec(subjectPublicKeyInfo.getEncoded()));
        }
    }

    private static byte[] encryptWithSM2(PublicKey publicKey, byte[] plainText) throws Exception {
        ECPublicKeyParameters ecPublicKeyParameters = (ECPublicKeyParameters) PublicKeyFactory.createKey(publicKey.getEncoded());
        ECPoint q = ecPublicKeyParameters.getQ();
        ECCurve curve = q.getCurve();
        ECDomainParameters ecDomainParameters = new ECDomainParameters(
                curve,
                q,
                curve.getOrder(),
                curve.getCofactor());

        // Only the public half is set, which is enough because this engine is used only to
        // encrypt.
        AsymmetricCipherKeyPair akp = new AsymmetricCipherKeyPair(null, ecPublicKeyParameters);

        SM2Engine sm2Engine = new SM2Engine();
        // The true flag selects encryption. The new SecureRandom supplies a fresh ephemeral key,
        // so the same text encrypts differently on each call.
        sm2Engine.init(true, new ParametersWithRandom(akp.getPublic(), new SecureRandom()));
        // For a 256-bit curve key, 5 plaintext bytes produce a 65-byte point, 5 cipher bytes and a
        // 32-byte digest: 102 bytes in total.
        byte[] encryptedBytes = sm2Engine.processBlock(plainText, 0, plainText.length);
        return encryptedBytes;
    }
}
