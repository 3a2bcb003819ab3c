// Stand-in for Aliyun number auth's PhoneNumberAuthHelper (not served by any registry). The operator's number
// authentication cannot run here: checkEnvAvailable and getLoginToken always report a failure (TokenRet JSON with
// code "-1") to the token listener, so the app falls back to its own login screen; no token is ever given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    /** The code of every result this stand-in reports. */
    public static final String CODE_UNAVAILABLE = "-1";

    private TokenResultListener mListener;
    private AuthUIConfig mAuthUIConfig;
    private AuthUIControlClickListener mUIClickListener;
    private boolean mLandscapeFullScreen;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        mLandscapeFullScreen = keep;
    }

    /** Reports, on the main thread, that one-key login is unavailable. */
    public void checkEnvAvailable(int type) {
        unavailable("checkEnvAvailable(" + type + ")");
    }

    /** Reports, on the main thread, that no token can be had. */
    public void getLoginToken(Context context, int timeout) {
        unavailable("getLoginToken");
    }

    /** No authorisation page is shown, so there is nothing to hide. */
    public void hideLoginLoading() {
    }

    /** No authorisation page is shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private void unavailable(String what) {
        Log.w("PhoneNumberAuthHelper", what + ": one-key login is not available here");
        String result;
        try {
            result = new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", "本机号码认证不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (mListener != null) new Handler(Looper.getMainLooper()).post(() -> mListener.onTokenFailed(result));
    }
}
