/*
 * Binds the download_new_progress_dialog layout: a ShapeLinearLayout root holding a
 * CircularProgressBar and two TextViews, each kept in a final field for callers to update. inflate
 * builds the views and bind resolves the three children in order. The binding is constructed only
 * if every one is found; otherwise bind throws an exception that names the first missing id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.brivolio.customview.progress.CircularProgressBar;

public final class DownloadNewProgressDialogBinding implements ViewBinding {

    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * Typed as the custom CircularProgressBar; if the view with this id is of another class, the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CircularProgressBar pbDialogDownProgressNow;

    @NonNull
    public final TextView tvDialogDownProgressNow;

    @NonNull
    public final TextView tvDialogDownProgressTips;

    private DownloadNewProgressDialogBinding(
            @NonNull ShapeLinearLayout rootView,
            @NonNull CircularProgressBar pbDialogDownProgressNow,
            @NonNull TextView tvDialogDownProgressNow,
            @NonNull TextView tvDialogDownProgressTips
    ) {
        this.rootView = rootView;
        this.pbDialogDownProgressNow = pbDialogDownProgressNow;
        this.tvDialogDownProgressNow = tvDialogDownProgressNow;
        this.tvDialogDownProgressTips = tvDialogDownProgressTips;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadNewProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadNewProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root receive layout params from it while
        // inflate still returns the root itself; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.download_new_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws with the root already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static DownloadNewProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.pb_dialog_down_progress_now;
            CircularProgressBar pbDialogDownProgressNow = ViewBindings.findChildViewById(rootView, id);
            if (pbDialogDownProgressNow == null) {
                break missingId;
            }

            id = R.id.tv_dialog_down_progress_now;
            TextView tvDialogDownProgressNow = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDownProgressNow == null) {
                break missingId;
            }

            id = R.id.tv_dialog_down_progress_tips;
            TextView tvDialogDownProgressTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDownProgressTips == null) {
                break missingId;
            }

            return new DownloadNewProgressDialogBinding((ShapeLinearLayout) rootView,
                    pbDialogDownProgressNow, tvDialogDownProgressNow, tvDialogDownProgressTips);
        }
        // id still holds the value set just before the failed lookup, for example
        // R.id.tv_dialog_down_progress_tips when only the tips text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
