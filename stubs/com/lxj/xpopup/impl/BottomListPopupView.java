/*
 * Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup, not served by any registry): a titled list of texts
 * (with optional icons) at the bottom of the screen; a tap hands the row to the OnSelectListener and closes it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private final CharSequence mTitle;
    private final String[] mData;
    private final int[] mIconIds;
    private final OnSelectListener mSelectListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, int[] iconIds,
            OnSelectListener selectListener) {
        super(context);
        mTitle = title;
        mData = data;
        mIconIds = iconIds;
        mSelectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_impl_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        AttachListPopupView.bindList(this, mTitle, mData, mIconIds, mSelectListener);
    }
}
