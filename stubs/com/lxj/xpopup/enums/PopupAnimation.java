/*
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served by any registry): the animation a popup is
 * shown with when the builder names one; otherwise each kind of popup uses its own.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Slides in from the right edge of the screen and out to it. */
    TranslateFromRight
}
