/*
 * Headless fragment that binds license and DLC work to an activity. attach finds or adds it by
 * tag. start registers a success listener and runs LicenseManager.check. The query methods
 * configure the DLC inventory callback before asking for products. Activity results are forwarded
 * to LicenseManager. detach removes the fragment, trying its own fragment manager first, then its
 * activity's, then the weakly held activity's.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

public class LicenseFragment extends Fragment {

    /**
     * Lookup tag used with findFragmentByTag, so repeated attach calls on one fragment manager
     * reuse a single instance.
     */
    public static final String TAG = "E";

    private WeakReference<Activity> activityRef;

    public static LicenseFragment attach(Activity activity) {
        Log.e(TAG, "0001" + activity);
        FragmentManager fragmentManager = activity.getFragmentManager();
        LicenseFragment fragment = (LicenseFragment) fragmentManager.findFragmentByTag(TAG);
        // The weak activity reference below is refreshed whether the fragment was found or newly
        // added.
        if (fragment == null) {
            fragment = new LicenseFragment();
            // From API 24 the commit runs synchronously, so the fragment is attached when attach
            // returns; older levels only queue it. Both variants allow state loss, so committing
            // after the activity saved its state does not throw.
            if (Build.VERSION.SDK_INT >= 24) {
                fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }

        fragment.activityRef = new WeakReference<>(activity);
        return fragment;
    }

    public void detach() {
        FragmentManager fm = getFragmentManager();
        if (fm == null && getActivity() != null) {
            Log.d("TapLicense", "getActivity not null");
            fm = getActivity().getFragmentManager();
        }

        if (fm == null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                Log.d("TapLicense", "activityWeakReference not null");
                fm = activity.getFragmentManager();
            }
        }

        if (fm == null) {
            Log.d("TapLicense", "fg is null");
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
        activityRef.clear();
    }

    public void start(Activity activity) {
        LicenseSuccessListener listener = new LicenseSuccessListener(this);
        LicenseManager.getInstance().setLicenseCallback(listener);
        LicenseManager.getInstance().check(activity, this);
    }

    /**
     * checkLicense runs first so the DLC manager exists and holds the inventory callback before
     * products are queried; otherwise LicenseManager would only log an error.
     */
    public void query(String[] skus) {
        checkLicense(TapLicenseHelper.getInstance().checkOnce, TapLicenseHelper.getInstance().publicKey);
        LicenseManager.getInstance().queryProducts(this, skus);
    }

    public void queryProduct(String sku) {
        checkLicense(TapLicenseHelper.getInstance().checkOnce, TapLicenseHelper.getInstance().publicKey);
        LicenseManager.getInstance().queryProduct(this, sku);
    }

    /**
     * Only configures the DLC manager with the check-once flag, public key and an inventory
     * callback bound to this fragment, through queryInventory.
     */
    void checkLicense(boolean checkOnce, String publicKey) {
        LicenseManager.getInstance().queryInventory(checkOnce, publicKey, new LicenseInventoryCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LicenseManager routes the result by request code to the DLC manager or the current
        // license flow.
        LicenseManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
