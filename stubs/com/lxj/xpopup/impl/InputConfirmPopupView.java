/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup, not served by any registry): a confirm popup with
 * a text field (pre-filled text and hint); confirm hands the typed text to its OnInputConfirmListener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    private final CharSequence mInputContent;
    private final CharSequence mHint;
    private final OnInputConfirmListener mInputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
            CharSequence inputContent, CharSequence hint, OnInputConfirmListener inputConfirmListener) {
        super(context, title, content, null, null, null, null, false);
        mInputContent = inputContent;
        mHint = hint;
        mInputConfirmListener = inputConfirmListener;
    }

    /** The text field; null before the popup is first shown. */
    public EditText getEditText() {
        return findViewById(R.id.xpopup_et_input);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editText = getEditText();
        editText.setVisibility(View.VISIBLE);
        editText.setHint(mHint);
        if (mInputContent != null) {
            editText.setText(mInputContent);
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    protected void onConfirmClick() {
        if (mInputConfirmListener != null) {
            mInputConfirmListener.onConfirm(getEditText().getText().toString());
        }
    }
}
