/*
 * Ties the download_progress_dialog layout to a holder of its ShapeLinearLayout root and three
 * children: one CircularProgressBar and two TextViews. Both inflate overloads inflate the layout
 * and pass its root to bind, which finds each child by id. bind builds the instance only when all
 * three exist; otherwise it throws with the first missing id's resource name. The root must be a
 * ShapeLinearLayout, because bind casts it.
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

@SuppressWarnings("unused")
public final class DownloadProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CircularProgressBar pbDialogDownProgressNow;

  @NonNull
  public final TextView tvDialogDownProgressNow;

  @NonNull
  public final TextView tvDialogDownProgressTips;

  private DownloadProgressDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull CircularProgressBar pbDialogDownProgressNow,
      @NonNull TextView tvDialogDownProgressNow, @NonNull TextView tvDialogDownProgressTips) {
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
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never lets the inflater attach, so the
    // returned view is the dialog's root and not parent. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.download_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Checks run on the progress bar first, then the two text views. If, say, only the tips view
    // is missing, id holds R.id.tv_dialog_down_progress_tips when the block is left, and that name
    // ends the exception message.
    missingId: {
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

      return new DownloadProgressDialogBinding((ShapeLinearLayout) rootView,
          pbDialogDownProgressNow, tvDialogDownProgressNow, tvDialogDownProgressTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
