/*
 * Checks purchase signatures with an RSA public key that arrives encrypted. recoverPublicKey
 * Base64-decodes the input, decrypts it with a private key built from the native a() string, and
 * parses the result as an X.509 public key. verifyPurchase gets that key and passes it to
 * verifySignature twice, once for the given purchase and once for
 * ReferencePurchases.forgedPurchase. It accepts only when the first check verifies and the second
 * does not. The listed checked cryptographic exceptions are logged and turn into a false result.
 */
package com.torvania.billing;

import android.util.Base64;

import com.torvania.billing.exception.BillingException;

import core.common.billing.ReferencePurchases;
import core.common.billing.log.LogCategory;
import core.common.util.log.Logger;
import d.b.a.a.K;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class BillingSecurityUtils {
    static {
        System.loadLibrary("billing-security-utils-lib");
    }

    /** Returns the Base64-encoded PKCS#8 private key used to decrypt the public key. */
    public static native String a();

    public static PublicKey recoverPublicKey(String encodedPublicKey) throws
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] decodedPublicKey = Base64.decode(encodedPublicKey, Base64.NO_WRAP);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        // The native string is decoded and parsed as PKCS#8 again on every call, because nothing
        // is cached between recoveries.
        PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(
                Base64.decode(a(), Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Decryption strips the PKCS#1 padding, and the remaining bytes must be an X.509 public
        // key encoding. Otherwise generatePublic throws InvalidKeySpecException, and a wrong
        // private key surfaces as BadPaddingException.
        byte[] keyData = cipher.doFinal(decodedPublicKey);
        return factory.generatePublic(new X509EncodedKeySpec(keyData));
    }

    /**
     * Verifies a purchase against the public key recovered from {@code encodedPublicKey}.
     *
     * @param purchase the purchase to verify
     * @param encodedPublicKey the Base64-encoded, RSA-encrypted public key
     * @return if the purchase was confirmed to be valid
     */
    public static boolean verifyPurchase(K purchase, String encodedPublicKey) {
        // Stays false unless the success branch runs, so a failed check and every caught exception
        // both return false.
        boolean isValid = false;
        try {
            PublicKey publicKey = recoverPublicKey(encodedPublicKey);
            // Both checks use the same recovered key. If that key also accepts the reference
            // forged purchase, the result is false even when the real purchase verifies.
            if (verifySignature(purchase, publicKey)
                    && !verifySignature(ReferencePurchases.forgedPurchase, publicKey)) {
                Logger.logInfo(LogCategory.SECURITY, "verify purchase succeeded");
                isValid = true;
            } else {
                Logger.logError(LogCategory.SECURITY, new BillingException(
                        "verify purchase failed: " + purchase.a()));
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException
                | InvalidKeySpecException | NoSuchPaddingException
                | IllegalBlockSizeException | BadPaddingException e) {
            /*
             * NoSuchAlgorithmException: if this cryptographic algorithm is not available
             * InvalidKeyException: if key is invalid
             * SignatureException: if the signature cannot be processed
             */
            e.printStackTrace();
            Logger.logException(LogCategory.SECURITY, "verify purchase exception", e);
        }
        return isValid;
    }

    public static boolean verifySignature(K purchase, PublicKey publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        String signedData = purchase.a;
        String signature = purchase.b;
        // Only empty strings are rejected here. Because "".equals(null) is false, a null field
        // passes this check.
        if ("".equals(signedData) || "".equals(signature)) {
            return false;
        }
        byte[] decodedSignature = Base64.decode(signature, Base64.DEFAULT);
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initVerify(publicKey);
        // getBytes() uses the platform default charset, so these bytes must match the bytes that
        // were originally signed.
        sig.update(signedData.getBytes());
        return sig.verify(decodedSignature);
    }
}
