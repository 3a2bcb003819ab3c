package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds direct references to the views of item_dialog_gl_template, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * the root is cast.
 */
public final class ItemDialogGlTemplateBinding implements ViewBinding {
    @NonNull
    private final ShapeTextView rootView;

    @NonNull
    public final ShapeTextView tvItemDialogTemplateTitle;

    private ItemDialogGlTemplateBinding(@NonNull ShapeTextView rootView,
                                        @NonNull ShapeTextView tvItemDialogTemplateTitle) {
        this.rootView = rootView;
        this.tvItemDialogTemplateTitle = tvItemDialogTemplateTitle;
    }

    @Override
    @NonNull
    public ShapeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogGlTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogGlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dialog_gl_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogGlTemplateBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is this view, so there is no child lookup.
        ShapeTextView tvItemDialogTemplateTitle = (ShapeTextView) rootView;

        return new ItemDialogGlTemplateBinding((ShapeTextView) rootView, tvItemDialogTemplateTitle);
    }
}
