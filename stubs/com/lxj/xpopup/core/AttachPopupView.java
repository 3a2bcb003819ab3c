/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, not served by any registry): a popup whose content is
 * placed next to the builder's anchor view (atView): below it, or above it when there is no room below, or to
 * its right for PopupPosition.Right; moved by offsetX / offsetY, centred on the anchor when isCenterHorizontal,
 * and kept on screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams popupParams) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        FrameLayout content = getPopupContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(host.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(host.getHeight(), View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        Rect bounds = boundsIn(anchor, host);
        int left;
        int top;
        if (popupInfo.popupPosition == PopupPosition.Right) {
            left = bounds.right + popupInfo.offsetX;
            top = bounds.top + popupInfo.offsetY;
        } else {
            left = popupInfo.isCenterHorizontal
                    ? bounds.centerX() - width / 2 + popupInfo.offsetX : bounds.left + popupInfo.offsetX;
            top = bounds.bottom + popupInfo.offsetY;
            if (top + height > host.getHeight() && bounds.top - height - popupInfo.offsetY >= 0) {
                top = bounds.top - height - popupInfo.offsetY;
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(left, host.getWidth() - width));
        params.topMargin = Math.max(0, Math.min(top, host.getHeight() - height));
        content.setLayoutParams(params);
    }
}
