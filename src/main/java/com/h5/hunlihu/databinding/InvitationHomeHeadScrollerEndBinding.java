/*
 * Wraps the invitation_home_head_scroller_end layout, whose root is a shape-styled FrameLayout
 * with no child views exposed, so the binding holds just that root.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class InvitationHomeHeadScrollerEndBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  private InvitationHomeHeadScrollerEndBinding(@NonNull ShapeFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationHomeHeadScrollerEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationHomeHeadScrollerEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitation_home_head_scroller_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationHomeHeadScrollerEndBinding bind(@NonNull View rootView) {
    // Only a null check is needed because no children are looked up. The message here is just the
    // parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ShapeFrameLayout, for example when bind is
    // handed the root of another layout.
    return new InvitationHomeHeadScrollerEndBinding((ShapeFrameLayout) rootView);
  }
}
