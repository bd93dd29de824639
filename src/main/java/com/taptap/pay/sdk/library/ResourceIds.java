/*
 * Looks up resource ids by name and type in the host app's package at run time; each method
 * returns 0 when no resource of that name and type exists, as getIdentifier does.
 */
package com.taptap.pay.sdk.library;

import android.content.Context;

public final class ResourceIds {
    public static int getDrawableId(Context context, String drawableId) {
        return context.getResources().getIdentifier(drawableId, "drawable", context.getPackageName());
    }

    public static int getViewId(Context context, String viewId) {
        return context.getResources().getIdentifier(viewId, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String layoutId) {
        return context.getResources().getIdentifier(layoutId, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String strId) {
        return context.getResources().getIdentifier(strId, "string", context.getPackageName());
    }

}
