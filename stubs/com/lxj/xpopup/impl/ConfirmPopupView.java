/*
 * Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup, not served by any registry): a centred popup with a
 * title, a message and cancel / confirm buttons (layout xpopup_center_impl_confirm); each button calls its
 * listener and closes the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final CharSequence mCancelText;
    private final CharSequence mConfirmText;
    private final OnConfirmListener mConfirmListener;
    private final OnCancelListener mCancelListener;
    private final boolean mHideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mConfirmText = confirmText;
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mHideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_center_impl_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popupInfo.borderRadius > 0
                ? popupInfo.borderRadius : 15 * getResources().getDisplayMetrics().density);
        getPopupImplView().setBackground(background);
        showText((TextView) findViewById(R.id.xpopup_tv_title), mTitle);
        showText((TextView) findViewById(R.id.xpopup_tv_content), mContent);
        TextView cancel = findViewById(R.id.xpopup_tv_cancel);
        TextView confirm = findViewById(R.id.xpopup_tv_confirm);
        if (!TextUtils.isEmpty(mCancelText)) {
            cancel.setText(mCancelText);
        }
        if (!TextUtils.isEmpty(mConfirmText)) {
            confirm.setText(mConfirmText);
        }
        cancel.setVisibility(mHideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            onConfirmClick();
            // Unlike XPopup, this stub always closes the popup after confirm. XPopup closes it
            // then only when the builder's autoDismiss option is on, which it is by default.
            dismiss();
        });
    }

    /** What the confirm button does before the popup closes. */
    protected void onConfirmClick() {
        if (mConfirmListener != null) {
            mConfirmListener.onConfirm();
        }
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
