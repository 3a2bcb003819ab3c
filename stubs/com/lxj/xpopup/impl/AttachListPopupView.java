/*
 * Stand-in for XPopup's AttachListPopupView (com.lxj.xpopup, not served by any registry): a list of texts (with
 * optional icons) next to the anchor view; a tap hands the row to the OnSelectListener and closes the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {

    private final String[] mData;
    private final int[] mIconIds;
    private final OnSelectListener mSelectListener;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds,
            OnSelectListener selectListener) {
        super(context);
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
        bindList(this, null, mData, mIconIds, mSelectListener);
    }

    /** Fills the xpopup_impl_list layout of {@code popup}: title (hidden when empty) and one row a text. */
    static void bindList(BasePopupView popup, CharSequence title, String[] data, int[] iconIds,
            OnSelectListener selectListener) {
        float density = popup.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popup.popupInfo.borderRadius > 0 ? popup.popupInfo.borderRadius : 8 * density);
        popup.getPopupImplView().setBackground(background);
        TextView titleView = popup.findViewById(R.id.xpopup_tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ListView list = popup.findViewById(R.id.xpopup_list);
        final int padding = Math.round(12 * density);
        list.setAdapter(new ArrayAdapter<String>(popup.getContext(), android.R.layout.simple_list_item_1, data) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(Color.parseColor("#222222"));
                row.setGravity(android.view.Gravity.CENTER);
                row.setPadding(padding, 0, padding, 0);
                int icon = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (selectListener != null) {
                selectListener.onSelect(position, data[position]);
            }
            // Unlike XPopup, this stub always closes the popup after a tap. XPopup closes it only
            // when the builder's autoDismiss option is on, which it is by default.
            popup.dismiss();
        });
    }
}
