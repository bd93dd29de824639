/*
 * Store channel for the global store app. It fixes the store package and opens this app's page in
 * that store through a deep link, so the user can act on the license there.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.taptap.pay.sdk.library.ChannelNotFoundException;
import com.taptap.pay.sdk.library.ChannelUnavailableException;

class GlobalStoreChannel extends LicenseChecker2 {
    public GlobalStoreChannel(Activity activity) throws ChannelNotFoundException, ChannelUnavailableException {
        super(activity);
    }

    @Override
    public String getStorePackage() {
        return "com.taptap.global";
    }

    @Override
    public void openStorePage() {
        Intent intent = new Intent();
        // The link carries this app's package name as identifier and the license=yes parameter.
        intent.setData(Uri.parse("tapglobal://taptap.tw/app?identifier=" + activity.getPackageName() + "&license=yes"));
        intent.setPackage(this.getStorePackage());
        // FLAG_ACTIVITY_NEW_TASK, so the store page opens in its own task.
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }
}
