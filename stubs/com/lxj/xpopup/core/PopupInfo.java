/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served by any registry): the options an XPopup.Builder
 * gives the popup it shows.
 */
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public int offsetX;
    public int offsetY;
    public int popupWidth;
    public int popupHeight;
    public int maxHeight;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean hasStatusBarShadow;
    public boolean isViewMode;
    public boolean isClickThrough;
    public boolean isTouchThrough;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput;
    public int animationDuration = 250;
    public float borderRadius;
    public boolean isCenterHorizontal;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
}
