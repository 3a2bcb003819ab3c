/*
 * Stand-in for XPopup's OnCancelListener (com.lxj.xpopup, not served by any registry).
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    /** Called when the cancel button of a confirm or input popup is clicked. */
    void onCancel();
}
