// Stand-in for Aliyun number auth's TokenResultListener (not served by any registry): results as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
