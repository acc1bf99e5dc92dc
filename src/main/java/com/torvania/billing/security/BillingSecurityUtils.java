package com.torvania.billing.security;

import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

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

/** Security-based helper methods for the Billing feature. */
public final class BillingSecurityUtils {

  /**
   * One algorithm name serves both parsing the private key and building the public key, so the
   * cipher's RSA must match it.
   */
  static final String ENCRYPTION_ALGORITHM = "RSA";
  static final String ENCRYPTION_CIPHER = "RSA/None/PKCS1Padding";

  /**
   * Must match the scheme used to sign the purchase data, or every check returns false.
   */
  private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
  private BillingSecurityUtils() {}

  /**
   * The input is Base64 of RSA ciphertext. The decrypted bytes must be an X.509-encoded public
   * key. Any failure surfaces as one of the declared exceptions.
   */
  public static PublicKey decryptBillingPublicKey(String encryptedKey)
      throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
          InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

    byte[] encryptedBytes = Base64.decode(encryptedKey, Base64.NO_WRAP);
    KeyFactory keyFactory = KeyFactory.getInstance(ENCRYPTION_ALGORITHM);
    PrivateKey key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(getEncryptionPrivateKey(), Base64.NO_WRAP)));
    Cipher cipher = Cipher.getInstance(ENCRYPTION_CIPHER);
    cipher.init(Cipher.DECRYPT_MODE, key);
    byte[] plain = cipher.doFinal(encryptedBytes);
    return keyFactory.generatePublic(new X509EncodedKeySpec(plain));
  }

  private static String getEncryptionPrivateKey() {
    return "YOUR_ENCRYPTION_PRIVATE_KEY";
  }

  /**
   * Helper method to compute signature and verify the data with signature.
   *
   * @param purchase purchase information to verify.
   * @param publicKey encrypted public key.
   * @return If it's a valid purchase
   */
  public static boolean validatePurchase(Purchase purchase, String publicKey) {
    // Returns true only when the purchase verifies and the known fake purchase does not. Every
    // caught crypto exception yields false.
    try {
      PublicKey key = decryptBillingPublicKey(publicKey);
      boolean vp = verifyPurchase(purchase, key);
      // the key must not accept the known fake purchase
      boolean vfp = verifyPurchase(FakeItemEntity.fakePurchase, key);
      BillingLogger.info(
          BillingLog.SECURITY, String.format("Verifications: vp: %s, vfp: %s", vp, vfp));
      if (vp && !vfp) {
        BillingLogger.debug(BillingLog.SECURITY, "verify purchase succeeded");
        return true;
      }
      BillingLogger.error(
          BillingLog.SECURITY,
          "Purchase could not be verified:  " + purchase.getOriginalJson() + " | " + purchase.getSignature());
      return false;
    } catch (NoSuchAlgorithmException
        | InvalidKeyException
        | SignatureException
        | InvalidKeySpecException
        | NoSuchPaddingException
        | BadPaddingException
        | IllegalBlockSizeException e) {
      e.printStackTrace();
      BillingLogger.error(BillingLog.SECURITY, "Exception caught while verifying purchase.", e);
    }
    return false;
  }

  /**
   * Verifies that the data was signed with the given signature, and returns the verification
   * result.
   *
   * @param key the public key to verify the signature, in <code>java.security.PublicKey</code>
   *     format.
   * @return <code>true</code> if the data and signature match, <code>false</code> if the data or
   *     signature are not valid.
   * @throws NoSuchAlgorithmException If the algorithm is not available in the environment.
   * @throws InvalidKeyException If the given public key is inappropriate for initializing the
   *     verification
   * @throws SignatureException inappropriate signature, or certain unrecoverable error condition.
   */
  private static boolean verifyPurchase(Purchase purchase, PublicKey key)
      throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

    String signedData = purchase.getOriginalJson();
    String signature = purchase.getSignature();
    // Empty data or an empty signature fails before the key is used. Errors are logged only for
    // real purchases, because the fake one reaches here on every validation.
    if ("".equals(signedData) || "".equals(signature)) {
      if (!purchase.equals(FakeItemEntity.fakePurchase)) {
        if ("".equals(signedData)) BillingLogger.error(BillingLog.SECURITY, "Missing signedData");
        if ("".equals(signature))
          BillingLogger.error(
              BillingLog.SECURITY, String.format("Missing signature %s", purchase.getOrderId()));
      }
      return false;
    }

    // Malformed Base64 here throws IllegalArgumentException, which reaches the caller of
    // validatePurchase.
    byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
    Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
    sig.initVerify(key);
    // The data bytes come from the default charset and must equal the bytes that were signed.
    sig.update(signedData.getBytes());
    return sig.verify(signatureBytes);
  }
}
