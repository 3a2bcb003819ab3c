/*
 * A ShapeTextView with its own selected flag, separate from View.isSelected, plus one style block
 * for each state. Any change to the flag or to either block calls applyStyle, which runs the block
 * for the current state on this view.
 */
package com.brivolio.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeTextView;

/**
 * 可切换选中状态的TextView：setSelect 切换状态，并把对应状态的样式(setSelectStyleBlock /
 * setUnSelectStyleBlock)用到自己身上。放在 ClickChangeStateLayout 里由 selectPosition 统一切换
 */
public class ClickChangeStateTextView extends ShapeTextView {

    /**
     * 某个状态的样式
     */
    public interface StyleBlock {
        /**
         * Gets the view itself, so the block can change its colours, text or shape.
         */
        void invoke(ClickChangeStateTextView stateView);
    }

    private boolean mSelect = false;
    @Nullable
    private StyleBlock mSelectStyleBlock;
    @Nullable
    private StyleBlock mUnSelectStyleBlock;

    public ClickChangeStateTextView(Context context) {
        this(context, null);
    }

    public ClickChangeStateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSelect() {
        return mSelect;
    }

    /**
     * Runs the block even when the state does not change; updateAllDrawable in the layout relies
     * on that.
     */
    public void setSelect(boolean select) {
        mSelect = select;
        applyStyle();
    }

    /**
     * 选中时的样式，设置后立即按当前状态生效
     */
    public void setSelectStyleBlock(@Nullable StyleBlock block) {
        mSelectStyleBlock = block;
        applyStyle();
    }

    /**
     * 未选中时的样式，设置后立即按当前状态生效
     */
    public void setUnSelectStyleBlock(@Nullable StyleBlock block) {
        mUnSelectStyleBlock = block;
        applyStyle();
    }

    private void applyStyle() {
        StyleBlock block = mSelect ? mSelectStyleBlock : mUnSelectStyleBlock;
        // With no block for the current state the view is left as it is, and the other state's
        // look is not undone.
        if (block != null) {
            block.invoke(this);
        }
    }
}
