/*
 * Stand-in for XPopup's OnSelectListener (com.lxj.xpopup, not served by any registry).
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    /** Called with the position and text of the row picked in a list popup. */
    void onSelect(int position, String text);
}
