/*
 * Tests the DLC side of the license helper against StoreApp, whose billing screen answers queries
 * with signed goods and answers every order with the not-paid code. One callback records each
 * answer as a string in answers. Its return value, handled, tells the helper whether the game
 * dealt with a query result. until idles the main looper until the expected count is reached.
 * setUp clears the package singletons and builds a new activity, so each test starts with no kept
 * goods, dialog or callback.
 */
package com.taptap.pay.sdk.library;

import static support.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.play.taptap.billing.StoreApp;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DlcTest {
    private Activity activity;
    private final List<String> answers = new ArrayList<>();
    private boolean handled = true;

    private final TapLicenseHelper.DLCCallback callback = new TapLicenseHelper.DLCCallback() {
        @Override
        public boolean onQueryCallBack(int code, HashMap<String, Boolean> queryList) {
            // The copy into a TreeMap lists SKUs in sorted order whatever the HashMap order, so
            // the strings can be compared exactly; a null list prints as null.
            answers.add("query " + code + " " + (queryList == null ? null : new TreeMap<>(queryList)));
            // The last test shows that returning false, when no store is installed, leads the
            // helper to show the download panel itself.
            return handled;
        }

        @Override
        public void onOrderCallBack(int code, int storeCode) {
            answers.add("order " + code + " " + storeCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        LicenseTestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private StoreApp storeSelling(String... skus) throws Exception {
        StoreApp store = StoreApp.install(RuntimeEnvironment.getApplication(), "com.taptap", "Store");
        for (String sku : skus) {
            store.addProduct(sku, "Pack " + sku, 6, "more levels");
        }
        return store;
    }

    @Test
    public void queryGivesEachSkuWithItsBoughtFlag() throws Exception {
        StoreApp store = storeSelling("sku_a", "sku_b");
        store.markBought("sku_a");
        // The first argument is true only in the check-once test, where the goods kept from an
        // earlier query are reused.
        TapLicenseHelper.setDLCCallback(false, store.getPublicKey(), callback);

        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a", "sku_b"});
        until(() -> answers.size() == 1);
        // Code 0 with both SKUs: sku_a is marked bought and sku_b is not, exactly as the store
        // signed them.
        assertEquals("query 0 {sku_a=true, sku_b=false}", answers.get(0));
    }

    @Test
    public void orderGivesTheStoreAnswer() throws Exception {
        StoreApp store = storeSelling("sku_a");
        TapLicenseHelper.setDLCCallback(false, store.getPublicKey(), callback);
        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a"});
        until(() -> answers.size() == 1);

        TapLicenseHelper.purchaseDLC(activity, "sku_a");
        until(() -> answers.size() == 2);
        // storeCode 1 is the NOT_PAID code that the store's billing screen gives for every order.
        assertEquals("order 1 1", answers.get(1));
    }

    @Test
    public void orderOfAnUnknownSkuAnswersAtOnce() throws Exception {
        storeSelling("sku_a");
        // With no public key and an SKU the helper has never seen, the order is expected to fail
        // with storeCode -1 without the store being asked.
        TapLicenseHelper.setDLCCallback(false, null, callback);
        TapLicenseHelper.purchaseDLC(activity, "sku_x");
        until(() -> answers.size() == 1);
        assertEquals("order 1 -1", answers.get(0));
        // No activity was started, so the billing screen was never opened.
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void goodsWithAWrongSignatureAreNotTrusted() throws Exception {
        // Only this pair's public half is trusted; the other keys() call makes an unrelated pair.
        KeyPair store = keys();
        DLCManager manager = new DLCManager();
        // The key is passed as base64 of its X.509 encoding, the same form that
        // StoreApp.getPublicKey gives.
        manager.setPublicKey(Base64.getEncoder().encodeToString(store.getPublic().getEncoded()));
        String goods = "[{\"id\":\"sku_a\",\"is_bought\":true}]";

        // The goods are signed with an unrelated key, so verification should fail and nothing is
        // kept, not even a not-bought entry.
        manager.restoreLicense(goods, sign(keys(), goods));
        assertFalse(manager.getSkuCache().containsSku("sku_a"));
        // The same goods signed with the trusted key are kept, with sku_a marked bought.
        manager.restoreLicense(goods, sign(store, goods));
        assertTrue(manager.getSkuCache().isSkuPurchased("sku_a"));
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static String sign(KeyPair keys, String goods) throws Exception {
        // SHA256withRSA over the UTF-8 bytes, base64 encoded, matching how StoreApp signs its
        // goods.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(goods.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    @Test
    public void checkOnceAnswersFromTheKeptGoodsWhenAllAreBought() throws Exception {
        StoreApp store = storeSelling("sku_a", "sku_b");
        store.markBought("sku_a");
        TapLicenseHelper.setDLCCallback(true, store.getPublicKey(), callback);
        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a"});
        until(() -> answers.size() == 1);
        // Clears the billing-screen start left by the first query, so the next check sees only new
        // starts.
        Shadows.shadowOf(activity).clearNextStartedActivities();

        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a"});
        until(() -> answers.size() == 2);
        // The second query is answered from the kept goods: the whole kept list, sku_b included,
        // is reported even though only sku_a was asked for.
        assertEquals("query 0 {sku_a=true, sku_b=false}", answers.get(1));
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());

        // sku_b is not bought: the store is asked again.
        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a", "sku_b"});
        until(() -> answers.size() == 3);
        // The action of the started intent shows that the store was asked through its billing
        // screen.
        assertEquals(StoreApp.BILLING_ACTION, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void noStoreAppGivesCodeOneAndTheDownloadPanelWhenUnhandled() throws Exception {
        TapLicenseHelper.setDLCCallback(false, null, callback);
        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a"});
        until(() -> answers.size() == 1);
        // With no store installed, the query reports code 1 and a null list.
        assertEquals("query 1 null", answers.get(0));

        // With handled false, the callback declines the result, and the helper is expected to show
        // the install panel itself.
        handled = false;
        TapLicenseHelper.queryDLC(activity, new String[]{"sku_a"});
        until(() -> "install".equals(LicenseTestSupport.shownPanel()));
    }
}
