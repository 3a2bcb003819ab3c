/*
 * Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served by any registry): holds the shape a
 * Shape* view draws as its background (solid, gradient or selected colour, stroke, corner radius, shadow size,
 * gradient angle) and puts it on the view when intoBackground() is called.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {

    private final View mView;

    private int mSolidColor;
    private Integer mSolidSelectedColor;
    private int[] mSolidGradientColors;
    private int mAngle;
    private int mStrokeColor;
    private int mStrokeWidth;
    private float mRadius;
    private int mShadowSize;
    private boolean mShadowApplied;

    /**
     * Reads the shape_* attributes of {@code R.styleable.ShapeView} from {@code typedArray} and, when the layout
     * gave any of them, puts the shape on the view at once.
     */
    public ShapeDrawableBuilder(View view, TypedArray typedArray) {
        mView = view;
        boolean fromLayout = false;
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int index = typedArray.getIndex(i);
            fromLayout = true;
            if (index == R.styleable.ShapeView_shape_solidColor) {
                mSolidColor = typedArray.getColor(index, 0);
            } else if (index == R.styleable.ShapeView_shape_solidSelectedColor) {
                mSolidSelectedColor = typedArray.getColor(index, 0);
            } else if (index == R.styleable.ShapeView_shape_angle) {
                mAngle = typedArray.getInt(index, 0);
            } else if (index == R.styleable.ShapeView_shape_radius) {
                mRadius = typedArray.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shape_strokeColor) {
                mStrokeColor = typedArray.getColor(index, 0);
            } else if (index == R.styleable.ShapeView_shape_strokeWidth) {
                mStrokeWidth = typedArray.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.ShapeView_shape_shadowSize) {
                mShadowSize = typedArray.getDimensionPixelSize(index, 0);
            }
        }
        if (typedArray.hasValue(R.styleable.ShapeView_shape_startColor)
                && typedArray.hasValue(R.styleable.ShapeView_shape_endColor)) {
            mSolidGradientColors = new int[] {
                    typedArray.getColor(R.styleable.ShapeView_shape_startColor, 0),
                    typedArray.getColor(R.styleable.ShapeView_shape_endColor, 0)};
        }
        if (fromLayout) {
            intoBackground();
        }
    }

    /** A solid colour replaces a gradient set before. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mSolidGradientColors = null;
        return this;
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    /** The fill while the view is selected ({@link View#setSelected}). */
    public ShapeDrawableBuilder setSolidSelectedColor(int color) {
        mSolidSelectedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        return setSolidGradientColors(new int[] {startColor, endColor});
    }

    public ShapeDrawableBuilder setSolidGradientColors(int[] colors) {
        mSolidGradientColors = colors;
        return this;
    }

    /** Direction of the gradient in degrees, counter-clockwise from left-to-right (0), in steps of 45. */
    public ShapeDrawableBuilder setAngle(int angle) {
        mAngle = angle;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /** Width in pixels; 0 draws no stroke. */
    public ShapeDrawableBuilder setStrokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    /** Corner radius in pixels. */
    public ShapeDrawableBuilder setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    /** Shadow size in pixels, drawn as the view's elevation around the shape; 0 draws none. */
    public ShapeDrawableBuilder setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    /** Builds the shape from the current values and sets it as the view's background. */
    public void intoBackground() {
        Drawable background = createShape(mSolidColor, mSolidGradientColors);
        if (mSolidSelectedColor != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] {android.R.attr.state_selected}, createShape(mSolidSelectedColor, null));
            states.addState(new int[] {}, background);
            background = states;
        }
        mView.setBackground(background);
        if (mShadowSize > 0 || mShadowApplied) {
            mView.setElevation(mShadowSize);
            mShadowApplied = mShadowSize > 0;
        }
    }

    private GradientDrawable createShape(int solidColor, int[] gradientColors) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (gradientColors != null && gradientColors.length >= 2) {
            shape.setOrientation(orientation(mAngle));
            shape.setColors(gradientColors);
        } else {
            shape.setColor(solidColor);
        }
        shape.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) {
            shape.setStroke(mStrokeWidth, mStrokeColor);
        }
        return shape;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch ((Math.round((((angle % 360) + 360) % 360) / 45f) % 8)) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
