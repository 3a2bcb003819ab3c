/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by any registry): a popup whose content sits
 * in the middle of the screen, at most 85% of its width and height unless the builder or subclass says otherwise;
 * it grows in from 90% size while fading in.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected int getMaxHeight() {
        return popupInfo.maxHeight > 0
                ? popupInfo.maxHeight : (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    @Override
    protected void prepareShowAnimation(ViewGroup host) {
        super.prepareShowAnimation(host);
        if (popupInfo.popupAnimation != PopupAnimation.TranslateFromRight) {
            getPopupContentView().setScaleX(0.9f);
            getPopupContentView().setScaleY(0.9f);
        }
    }
}
