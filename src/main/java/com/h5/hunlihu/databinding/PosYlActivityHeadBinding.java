/*
 * Inflates the pos_yl_activity_head layout and holds its ConstraintLayout root and five ID-tagged
 * child views in typed final fields. inflate always ends in bind. bind finds each ID in order and
 * either constructs the binding or throws an exception naming the first ID it could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class PosYlActivityHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView cc;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imgv;

  @NonNull
  public final ShapeLinearLayout sx;

  /**
   * The field named view is a LinearLayoutCompat inside the layout, not the root; getRoot returns
   * the root.
   */
  @NonNull
  public final LinearLayoutCompat view;

  private PosYlActivityHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView cc,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imgv, @NonNull ShapeLinearLayout sx,
      @NonNull LinearLayoutCompat view) {
    this.rootView = rootView;
    this.cc = cc;
    this.frameLayout2 = frameLayout2;
    this.imgv = imgv;
    this.sx = sx;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosYlActivityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no parent-derived layout params until added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosYlActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; attaching, if asked, is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pos_yl_activity_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosYlActivityHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first missing view's ID and skips the remaining lookups. If
    // frameLayout2 is absent, for example, the message names frameLayout2.
    missingId: {
      id = R.id.cc;
      ShapeTextView cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imgv;
      ImageView imgv = ViewBindings.findChildViewById(rootView, id);
      if (imgv == null) {
        break missingId;
      }

      id = R.id.sx;
      ShapeLinearLayout sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayoutCompat view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new PosYlActivityHeadBinding((ConstraintLayout) rootView, cc, frameLayout2, imgv, sx,
          view);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
