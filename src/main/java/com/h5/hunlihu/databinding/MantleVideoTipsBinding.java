/*
 * Binds the mantle_video_tips layout, which has a LinearLayout root and one required child,
 * view_video_tips_close. The inflate methods inflate the layout and hand it to bind. bind returns
 * a binding holding both views, or throws with the child's resource name.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class MantleVideoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewVideoTipsClose;

  private MantleVideoTipsBinding(@NonNull LinearLayout rootView,
      @NonNull View viewVideoTipsClose) {
    this.rootView = rootView;
    this.viewVideoTipsClose = viewVideoTipsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MantleVideoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MantleVideoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is passed. When attachToParent is true
    // the view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mantle_video_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MantleVideoTipsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, an early exit from this block always leaves id at
    // R.id.view_video_tips_close.
    missingId: {
      id = R.id.view_video_tips_close;
      View viewVideoTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoTipsClose == null) {
        break missingId;
      }

      // bind must receive a LinearLayout root, or this cast throws ClassCastException.
      return new MantleVideoTipsBinding((LinearLayout) rootView, viewVideoTipsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
