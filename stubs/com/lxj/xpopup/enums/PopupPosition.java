/*
 * Stand-in for XPopup's PopupPosition (com.lxj.xpopup, not served by any registry): on which side of the anchor
 * view (Builder.atView) an attached popup is placed; without one it goes below the anchor, or above it when
 * there is no room below.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /** To the right of the anchor, top edges aligned. */
    Right
}
