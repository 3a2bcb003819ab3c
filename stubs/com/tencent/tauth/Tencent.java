// Stand-in for the QQ open SDK's Tencent (not served by any registry). QQ cannot be reached here: every share
// reports to its listener's onError that QQ is not installed, and nothing is sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    /** The code a share reports when QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean sPermissionGranted;

    private final String mAppId;

    private Tencent(String appId, Context context, String authorities) {
        mAppId = appId;
    }

    /** The user's consent to the privacy policy, which the SDK needs before it starts. */
    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled("shareToQzone", params, listener);
    }

    private void notInstalled(String what, Bundle params, IUiListener listener) {
        Log.w("Tencent", what + ": QQ is not installed, nothing shared (app " + mAppId + ", permission granted: "
                + sPermissionGranted + ")");
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", what));
        }
    }
}
