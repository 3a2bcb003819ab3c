/*
 * Stand-in for TitleBar (com.hjq.bar, not served by any registry): a bar with a left part (back icon by
 * default, optional text), a title in the middle and a right part (text and / or icon); clicks on each part go
 * to the OnTitleBarListener. Texts and icons come from the layout (title, leftTitle, leftIcon, rightTitle,
 * rightIcon) or from the setters.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;
    private Drawable mRightIcon;
    private int mRightIconGravity = Gravity.END;
    private int mRightIconWidth;
    private int mRightIconHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setMinimumHeight(Math.round(48 * density));

        mLeftView = createPart(Gravity.START | Gravity.CENTER_VERTICAL, padding, 15, Color.parseColor("#333333"));
        mTitleView = createPart(Gravity.CENTER, padding, 17, Color.parseColor("#222222"));
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = createPart(Gravity.END | Gravity.CENTER_VERTICAL, padding, 14, Color.parseColor("#666666"));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        // Without a leftIcon attribute this stub falls back to AppCompat's back arrow, whereas
        // TitleBar takes its default back icon from its own bar style.
        Drawable leftIcon = a.hasValue(R.styleable.TitleBar_leftIcon)
                ? a.getDrawable(R.styleable.TitleBar_leftIcon)
                : ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        setLeftIcon(leftIcon);
        mLeftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        setTitle(a.getText(R.styleable.TitleBar_title));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        if (a.hasValue(R.styleable.TitleBar_rightIcon)) {
            setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        }
        a.recycle();

        mLeftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(v);
            }
        });
        mTitleView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTitleClick(v);
            }
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick(v);
            }
        });
    }

    private TextView createPart(int gravity, int padding, int textSizeSp, int textColor) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(padding / 3);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(textColor);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public OnTitleBarListener getOnTitleBarListener() {
        return mListener;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    /** The left icon; null shows none. */
    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        mRightView.setText(title);
        return this;
    }

    /** Text size of the right part, as in TextView.setTextSize(unit, size). */
    public TitleBar setRightTitleSize(int unit, float size) {
        mRightView.setTextSize(unit, size);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    /** The right icon; null shows none. */
    public TitleBar setRightIcon(Drawable drawable) {
        mRightIcon = drawable;
        applyRightIcon();
        return this;
    }

    /** Where the right icon sits next to the right text: Gravity.START, END (default), TOP or BOTTOM. */
    public TitleBar setRightIconGravity(int gravity) {
        mRightIconGravity = gravity;
        applyRightIcon();
        return this;
    }

    /** Size of the right icon in pixels; 0 keeps its own size. */
    public TitleBar setRightIconSize(int width, int height) {
        mRightIconWidth = width;
        mRightIconHeight = height;
        applyRightIcon();
        return this;
    }

    private void applyRightIcon() {
        Drawable icon = mRightIcon;
        if (icon != null) {
            icon.setBounds(0, 0, mRightIconWidth > 0 ? mRightIconWidth : icon.getIntrinsicWidth(),
                    mRightIconHeight > 0 ? mRightIconHeight : icon.getIntrinsicHeight());
        }
        mRightView.setCompoundDrawablesRelative(
                mRightIconGravity == Gravity.START ? icon : null,
                mRightIconGravity == Gravity.TOP ? icon : null,
                mRightIconGravity == Gravity.END ? icon : null,
                mRightIconGravity == Gravity.BOTTOM ? icon : null);
    }
}
