/*
 * Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup, not served by any registry).
 */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    /** Called with the text typed when the confirm button of an input popup is clicked. */
    void onConfirm(String text);
}
