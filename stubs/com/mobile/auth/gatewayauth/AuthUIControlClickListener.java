// Stand-in for Aliyun number auth's AuthUIControlClickListener (not served by any registry): clicks on the
// authorisation page, which the stand-in never shows.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
