/*
 * A bar of three labelled buttons inflated from a layout, where the first two act as an exclusive
 * selection and the third fires a one-off action. Each click stores an index (0, 1 or 2) in
 * bottomBtnIndex and reports it, with the button's text, to the registered callback if one is set.
 * Clicking 0 or 1 swaps both toggleable buttons between selected and normal icons and text colors
 * through updateButtonIcons, while clicking 2 leaves the highlight as it was. Callers can also
 * drive the highlight with setBottomBtnIndex, where -1 clears it.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.R;

public class BottomView extends LinearLayout {

    /**
     * Last clicked or set button index: 0 and 1 for the toggleable buttons, 2 for redo. It starts
     * at 0, but init draws both toggles with their normal icons until the first update.
     */
    private int bottomBtnIndex = 0;
    private TextView repairBtn;
    private TextView eraseBtn;
    private TextView redoBtn;

    /**
     * 25dp converted to pixels for the display density, e.g. 75 px at density 3.0. It is used as
     * the width and height of every icon.
     */
    private int iconSizePx;

    private Drawable repairIcon;
    private Drawable repairSelectedIcon;
    private Drawable eraseIcon;
    private Drawable eraseSelectedIcon;

    public BottomView(Context context) {
        super(context);
        // Each constructor ends in init, so the child views exist whichever inflation path created
        // this view.
        init();
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化视图组件
     */
    private void init() {
        // attachToRoot true makes this LinearLayout the parent of the inflated views, so the
        // findViewById calls below search those children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom, this, true);

        repairBtn = findViewById(R.id.repair_btn);
        eraseBtn = findViewById(R.id.erase_btn);
        redoBtn = findViewById(R.id.redo_btn);

        iconSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                25,
                getResources().getDisplayMetrics()
        );

        repairIcon = getResources().getDrawable(R.drawable.xb_ic);
        repairSelectedIcon = getResources().getDrawable(R.drawable.xb_select_ic);
        eraseIcon = getResources().getDrawable(R.drawable.cx_ic);
        eraseSelectedIcon = getResources().getDrawable(R.drawable.cc_select_ic);

        // setCompoundDrawables draws a drawable within its own bounds, so bounds are set here.
        // Sizing the selected variants now means later swaps need no resizing.
        setDrawableBounds(repairIcon, iconSizePx);
        setDrawableBounds(repairSelectedIcon, iconSizePx);
        setDrawableBounds(eraseIcon, iconSizePx);
        setDrawableBounds(eraseSelectedIcon, iconSizePx);

        setButtonCompoundDrawables(repairBtn, repairIcon);
        setButtonCompoundDrawables(eraseBtn, eraseIcon);
        // The redo icon is not kept in a field; updateButtonIcons reloads and resizes it on every
        // call.
        setButtonCompoundDrawables(redoBtn, getResources().getDrawable(R.drawable.cz_ic));

        // 点击按钮的点击事件处理
        repairBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is redrawn before the callback runs, so the listener sees the new
                // selection already applied.
                bottomBtnIndex = 0;
                updateButtonIcons();
                if (transmitBottomBtnCallback != null) {
                    transmitBottomBtnCallback.onBottomBtnClicked(bottomBtnIndex, repairBtn.getText().toString());
                }
            }
        });

        eraseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBtnIndex = 1;
                updateButtonIcons();
                if (transmitBottomBtnCallback != null) {
                    transmitBottomBtnCallback.onBottomBtnClicked(bottomBtnIndex, eraseBtn.getText().toString());
                }
            }
        });

        redoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No icon update here, so any highlight on button 0 or 1 stays while the callback
                // still receives index 2.
                bottomBtnIndex = 2;
                if (transmitBottomBtnCallback != null) {
                    transmitBottomBtnCallback.onBottomBtnClicked(bottomBtnIndex, redoBtn.getText().toString());
                }
            }
        });
    }

    /**
     * 设置按钮的 compound drawable（图标）
     */
    private void setButtonCompoundDrawables(TextView button, Drawable drawable) {
        // A null drawable is skipped, leaving the button's current compound drawables in place.
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSizePx, iconSizePx);
            button.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * 设置 Drawable 的边界
     */
    private void setDrawableBounds(Drawable drawable, int sizePx) {
        if (drawable != null) {
            drawable.setBounds(0, 0, sizePx, sizePx);
        }
    }

    /**
     * 更新所有按钮的图标状态
     */
    private void updateButtonIcons() {
        // Each toggleable button is compared with the stored index. Exactly one is highlighted for
        // 0 or 1, and neither is for any other value such as 2.
        repairBtn.setTextColor(bottomBtnIndex == 0 ? getResources().getColor(R.color.selected_color) : getResources().getColor(R.color.normal_color));
        repairBtn.setCompoundDrawables(null, bottomBtnIndex == 0 ? repairSelectedIcon : repairIcon, null, null);
        eraseBtn.setTextColor(bottomBtnIndex == 1 ? getResources().getColor(R.color.selected_color) : getResources().getColor(R.color.normal_color));
        eraseBtn.setCompoundDrawables(null, bottomBtnIndex == 1 ? eraseSelectedIcon : eraseIcon, null, null);

        // The redo button has no selected variant; its icon is fetched and sized afresh on each
        // call.
        Drawable redoDrawable = getResources().getDrawable(R.drawable.cz_ic);
        if (redoDrawable != null) {
            redoDrawable.setBounds(0, 0, iconSizePx, iconSizePx);
            redoBtn.setCompoundDrawables(null, redoDrawable, null, null);
        }
    }

    /**
     * 设置底部按钮的索引，并更新按钮状态和字体颜色
     *
     * @param bottomBtnIndex 底部按钮索引
     */
    public void setBottomBtnIndex(int bottomBtnIndex) {
        // -1 resets both toggles to normal but leaves bottomBtnIndex as it was.
        if (bottomBtnIndex == -1) {
            repairBtn.setTextColor(getResources().getColor(R.color.normal_color));
            repairBtn.setCompoundDrawables(null, repairIcon, null, null);
            eraseBtn.setTextColor(getResources().getColor(R.color.normal_color));
            eraseBtn.setCompoundDrawables(null, eraseIcon, null, null);
        } else {
            this.bottomBtnIndex = bottomBtnIndex;
            updateButtonIcons();
        }
    }

    /**
     * 设置按钮点击事件的回调
     *
     * @param callback 按钮点击事件的回调
     */
    public void setTransmitBottomBtnCallback(TransmitBottomBtnCallback callback) {
        // Passing null stops reporting, since every click handler checks for null first.
        this.transmitBottomBtnCallback = callback;
    }

    /**
     * The click listeners read this field when they fire, so a callback set after init still
     * receives clicks.
     */
    private TransmitBottomBtnCallback transmitBottomBtnCallback;

    /**
     * 按钮点击事件回调接口
     */
    public interface TransmitBottomBtnCallback {
        /**
         * 按钮被点击时的回调方法
         *
         * @param bottomBtnIndex 被点击按钮的索引
         * @param buttonName     被点击按钮的文字
         */
        void onBottomBtnClicked(int bottomBtnIndex, String buttonName);
    }
}
