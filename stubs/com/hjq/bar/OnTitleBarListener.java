/*
 * Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar, not served by any registry): told which part of a
 * TitleBar was clicked; each method is given the clicked view.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    /** The left icon / text (usually "back"). */
    default void onLeftClick(View view) {
    }

    /** The title in the middle. */
    default void onTitleClick(View view) {
    }

    /** The right text / icon. */
    default void onRightClick(View view) {
    }
}
