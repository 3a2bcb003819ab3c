/*
 * Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup, not served by any registry): a drop-down under the
 * builder's anchor view (atView): the popup and its shadow cover only the screen below the anchor, so the anchor
 * and what is above it stay visible and touchable; the content hangs from the top of that area.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams popupParams) {
        if (popupInfo.atView != null) {
            Rect bounds = boundsIn(popupInfo.atView, host);
            popupParams.topMargin = Math.max(0, bounds.bottom + popupInfo.offsetY);
        }
    }
}
