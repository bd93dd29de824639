/*
 * Store channel that chooses between two store packages. getStorePackage asks the package manager
 * once for the pad package, falls back to the other package if that one is not installed, and
 * caches the choice for the life of the channel. openStorePage sends a deep link carrying this
 * app's package and the license=yes parameter to whichever package was chosen.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.taptap.pay.sdk.library.ChannelNotFoundException;
import com.taptap.pay.sdk.library.ChannelUnavailableException;

class PadStoreChannel extends LicenseChecker2 {
    private String cachedPackage = null;

    public PadStoreChannel(Activity activity) throws ChannelNotFoundException, ChannelUnavailableException {
        super(activity);
    }

    @Override
    public String getStorePackage() {
        // The lookup runs only once; installing or removing the pad store later does not change
        // the cached answer.
        if (this.cachedPackage == null) {
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo("com.taptap.pad", 0);
            } catch (Exception e) {}

            this.cachedPackage = packageInfo != null ? "com.taptap.pad" :
                    ("com.taptap");
        }

        return cachedPackage;
    }

    @Override
    public void openStorePage() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("taptap://taptap.com/app?identifier=" + activity.getPackageName() + "&license=yes"));
        intent.setPackage(this.getStorePackage());
        // FLAG_ACTIVITY_NEW_TASK, so the store opens in its own task.
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }
}
