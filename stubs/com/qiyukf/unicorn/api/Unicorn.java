// Stand-in for Qiyu's Unicorn (not served by any registry). The customer service can not be reached here: the SDK
// calls keep the app key and options, and openServiceActivity opens nothing and says so in a log line.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static final String TAG = "Unicorn";

    private static String sAppKey;
    private static YSFOptions sOptions;
    private static boolean sInitialized;

    private Unicorn() {
    }

    public static boolean config(Context context, String appKey, YSFOptions options) {
        sAppKey = appKey;
        sOptions = options;
        return true;
    }

    public static void initSdk() {
        sInitialized = true;
    }

    public static void updateOptions(YSFOptions options) {
        sOptions = options;
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.w(TAG, "openServiceActivity(" + title + ", from " + (source == null ? null : source.title)
                + "): customer service is not available here, nothing opened (app key " + sAppKey
                + ", initialised: " + sInitialized + ")");
    }
}
