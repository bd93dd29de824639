/*
 * Stand-in for the store app, which these machines lack: under Robolectric it installs the store's
 * package, its billing service (a binder that answers execute through the callback binder it is
 * handed), its license screen and its in-app billing screen. It answers unpaid; only a test's own
 * call to setPaid or markBought changes that.
 */
package com.play.taptap.billing;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Fakes the store for Robolectric tests by registering its package, icon, bind service and two
 * screens in the shadow package manager. It also adds an activity monitor, so that the game's
 * startActivity for a store screen is answered from answer() by a result posted to the main
 * looper, which a test must idle for the result to arrive. BillingBinder handles only transaction
 * code 2: it reads the proxy's arguments in order, then calls the handed callback binder with the
 * paid flag. Each install makes a fresh RSA key pair that signs the goods list, so tests must hand
 * the game getPublicKey of that same instance.
 */
public class StoreApp {
    public static final String BIND_ACTION = "com.play.taptap.billing.InAppBillingService.BIND";
    public static final String LICENSE_ACTION = "com.play.taptap.billing.CheckLicenseAct";
    public static final String BILLING_ACTION = "com.play.taptap.billing.InAppBillingAct";
    /** RESPONSE_CODE of the screens and the billing service: 0 paid, 1 not paid. */
    public static final int PAID = 0;
    public static final int NOT_PAID = 1;

    private final String storePackage;
    private final KeyPair keys;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private volatile boolean paid;

    private StoreApp(String storePackage) throws Exception {
        this.storePackage = storePackage;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    /** Installs the store under the given package (com.taptap, com.taptap.pad or com.taptap.global). */
    public static StoreApp install(Application app, String storePackage, String label) throws Exception {
        StoreApp store = new StoreApp(storePackage);
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = storePackage;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = storePackage;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setApplicationIcon(storePackage, new ColorDrawable(0xFF15C5CE));

        ComponentName service = new ComponentName(storePackage, StoreApp.class.getName() + "$BillingBinder");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(BIND_ACTION));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(storePackage), service, store.new BillingBinder());

        for (String action : new String[]{LICENSE_ACTION, BILLING_ACTION}) {
            ComponentName screen = new ComponentName(storePackage, action);
            pm.addActivityIfNotPresent(screen);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(screen, filter);
        }
        Instrumentation instrumentation =
                ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.addMonitor(store.new Screens());
        return store;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Puts a product of the game on sale. */
    public void addProduct(String sku, String title, double price, String description) throws Exception {
        products.put(sku, new JSONObject().put("id", sku).put("type", "dlc").put("title", title)
                .put("price", price).put("price_currency_code", "CNY")
                .put("description", description).put("is_bought", false));
    }

    public void markBought(String sku) throws Exception {
        products.get(sku).put("is_bought", true);
    }

    /** The key that verifies the goods this store signs, X.509 in base64. */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /** What a screen of the store gives back for an intent, or null when the intent is not for it. */
    Intent answer(Intent intent) throws Exception {
        String action = intent.getAction();
        if (LICENSE_ACTION.equals(action) && storePackage.equals(intent.getPackage())) {
            return new Intent().putExtra("RESPONSE_CODE", paid ? PAID : NOT_PAID);
        }
        if (BILLING_ACTION.equals(action) && "query".equals(intent.getStringExtra("cmd"))) {
            String goods = new JSONArray(products.values()).toString();
            return new Intent().putExtra("RESPONSE_CODE", PAID).putExtra("goods", goods)
                    .putExtra("sign", sign(goods));
        }
        if (BILLING_ACTION.equals(action) && "order".equals(intent.getStringExtra("cmd"))) {
            return new Intent().putExtra("RESPONSE_CODE", NOT_PAID);
        }
        return null;
    }

    /** The store's screens: each answers the game's activity as soon as the main looper runs. */
    class Screens extends Instrumentation.ActivityMonitor {
        @Override
        public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
            try {
                Intent result = answer(intent);
                if (result != null && who instanceof Activity) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            Shadows.shadowOf((Activity) who).receiveResult(intent, Activity.RESULT_OK, result));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
    }

    /** The billing service, read in the wire order of the game's proxy. */
    class BillingBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.play.taptap.service.IInAppBillingService");
            data.readInt();
            data.readString();
            data.readInt();
            IBinder callback = data.readStrongBinder();
            reply.writeNoException();
            if (callback != null) {
                Parcel answer = Parcel.obtain();
                Parcel answerReply = Parcel.obtain();
                try {
                    answer.writeInterfaceToken("com.play.taptap.service.ICallback");
                    answer.writeInt(paid ? PAID : NOT_PAID);
                    callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, answerReply, 0);
                } finally {
                    answer.recycle();
                    answerReply.recycle();
                }
            }
            return true;
        }
    }
}
