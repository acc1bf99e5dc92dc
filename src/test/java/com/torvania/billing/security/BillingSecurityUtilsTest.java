/*
 * Checks that BillingSecurityUtils.validatePurchase rejects a purchase whose signature was made
 * with a freshly generated key pair. The signing public key is encrypted under a second generated
 * key pair and passed as the key argument. The check is then repeated with the shared
 * FakeItemEntity purchase.
 */
package com.torvania.billing.security;

import static org.junit.Assert.assertFalse;

import android.util.Base64;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class BillingSecurityUtilsTest {

    /**
     * Generates a new RSA key pair of the given size on each call.
     */
    private static KeyPair rsa(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(bits);
        return generator.generateKeyPair();
    }

    /**
     * A purchase correctly signed by a key the app was not built with is refused, even when its
     * public key comes wrapped the way the app expects.
     */
    @Test
    public void purchaseSignedWithForeignKeyIsRefused() throws Exception {
        KeyPair signing = rsa(1024);
        KeyPair wrapping = rsa(2048);
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"inapp.boosted.premium\",\"purchaseToken\":\"tok\",\"purchaseState\":1}";
        // The purchase JSON is signed with SHA1withRSA, and the signature is Base64-encoded
        // without line breaks before going into the Purchase.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signing.getPrivate());
        signature.update(json.getBytes());
        Purchase purchase = new Purchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, wrapping.getPublic());
        // PKCS#1 padding under a 2048-bit key takes at most 245 bytes. The 1024-bit public key's
        // X.509 encoding is 162 bytes, so it fits in one block.
        String wrappedKey = Base64.encodeToString(cipher.doFinal(signing.getPublic().getEncoded()), Base64.NO_WRAP);

        boolean accepted;
        try {
            accepted = BillingSecurityUtils.validatePurchase(purchase, wrappedKey);
        } catch (RuntimeException refused) {
            accepted = false;
        }
        assertFalse(accepted);
        // The shared fake purchase must get false outright with the same key, since no exception
        // is caught here.
        assertFalse(BillingSecurityUtils.validatePurchase(FakeItemEntity.fakePurchase, wrappedKey));
    }
}
