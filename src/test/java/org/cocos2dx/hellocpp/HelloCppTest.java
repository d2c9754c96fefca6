/*
 * Base class for the activity tests. It registers the PlayStore object as the service answering
 * the billing bind to com.android.vending, launches HelloCpp through its full lifecycle, sends
 * game messages, and runs queued main-looper work. It also makes RSA-signed purchases. Subclasses
 * call launch from their own @Before, which JUnit runs after this base class's registerStore, so
 * the store is registered before the activity binds.
 */
package org.cocos2dx.hellocpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.PlayStore;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.cocos2dx.lib.Cocos2dxUser;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches HelloCpp as Android does, with the stand-in store registered for the billing bind. */
@RunWith(RobolectricTestRunner.class)
public abstract class HelloCppTest {
    /**
     * Static and generated on the first testKey call, so every later signature matches the key
     * handed to BillHelper.
     */
    static KeyPair keys;
    /**
     * A new store for each test instance, so its query count and owned purchases start empty in
     * every test.
     */
    final PlayStore store = new PlayStore(RuntimeEnvironment.getApplication());
    ActivityController<HelloCpp> controller;
    HelloCpp activity;

    @Before
    public void registerStore() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
    }

    void launch() {
        // setup runs create, start, postCreate, resume and visible in that order.
        controller = Robolectric.buildActivity(HelloCpp.class).setup();
        activity = controller.get();
    }

    static void send(String type, String value) {
        // "user" is the message kind the activity acts on; idle then runs whatever the message
        // posted to the main looper.
        Cocos2dxUser.ccMessageInfo("user", type, value);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String testKey() throws Exception {
        if (keys == null) {
            keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        }
        // The X.509 encoding of the public key in Base64, the form that verifiedPurchase decodes.
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** A purchase of sku and its signature with the test's own key. */
    static String[] signedPurchase(String sku) throws Exception {
        testKey();
        // The JSON is built by hand, so these exact bytes are what gets signed. Editing the text
        // afterwards, as PurchaseTest does, breaks the signature.
        String json = "{\"productId\":\"" + sku + "\",\"developerPayload\":\"\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return new String[] {json, Base64.getEncoder().encodeToString(signer.sign())};
    }
}
