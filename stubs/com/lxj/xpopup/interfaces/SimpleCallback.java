/*
 * Stand-in for XPopup's SimpleCallback (com.lxj.xpopup, not served by any registry): told by the popup it was
 * given to (XPopup.Builder.setPopupCallback) when that popup is created, is about to close and has closed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    /** After the popup's content is inflated and its onCreate() ran, once per popup. */
    public void onCreated(BasePopupView popupView) {
    }

    /** When dismiss() starts, before the popup leaves the screen. */
    public void beforeDismiss(BasePopupView popupView) {
    }

    /** After the popup has left the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
