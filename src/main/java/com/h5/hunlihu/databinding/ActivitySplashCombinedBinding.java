/*
 * Binds the activity_splash_combined layout: a FrameLayout root with a ShapeImageView, a plain
 * ImageView and a RelativeLayout. It uses the same iv_logo and splash_container ids as the
 * activity_splash binding, but each bind searches only under the root it is given, so the two
 * bindings stay separate. inflate builds the tree, and bind resolves the three views in order or
 * throws a NullPointerException naming the first missing one.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeImageView;

public final class ActivitySplashCombinedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeImageView ivLogo;

  @NonNull
  public final ImageView ivStartPager;

  @NonNull
  public final RelativeLayout splashContainer;

  /**
   * Only bind calls this, after all three views were found non-null.
   */
  private ActivitySplashCombinedBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeImageView ivLogo, @NonNull ImageView ivStartPager,
      @NonNull RelativeLayout splashContainer) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivStartPager = ivStartPager;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params. attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.activity_splash_combined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashCombinedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with iv_logo and iv_start_pager present but splash_container missing, the third
    // check breaks out and the message names splash_container.
    missingId: {
      id = R.id.iv_logo;
      ShapeImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_start_pager;
      ImageView ivStartPager = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPager == null) {
        break missingId;
      }

      id = R.id.splash_container;
      RelativeLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // Requires a FrameLayout root; a root of any other class makes the cast throw
      // ClassCastException.
      return new ActivitySplashCombinedBinding((FrameLayout) rootView, ivLogo, ivStartPager,
          splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
