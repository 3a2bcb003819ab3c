/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, not served by any registry): a popup whose content
 * spans the bottom of the screen, at most 85% of its height, and slides up from the bottom edge.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxHeight() {
        return popupInfo.maxHeight > 0
                ? popupInfo.maxHeight : (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
    }

    @Override
    protected void prepareShowAnimation(ViewGroup host) {
        if (popupInfo.popupAnimation == PopupAnimation.TranslateFromRight) {
            super.prepareShowAnimation(host);
        } else {
            getPopupContentView().setTranslationY(host.getHeight());
        }
    }
}
