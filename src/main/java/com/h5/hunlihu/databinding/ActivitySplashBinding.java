/*
 * Binds the activity_splash layout: a LinearLayout root holding a ShapeImageView and a
 * RelativeLayout. inflate creates the tree, and bind finds the two children by id. The binding is
 * built only if both exist; otherwise bind throws a NullPointerException that names the missing
 * id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView ivLogo;

  @NonNull
  public final RelativeLayout splashContainer;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView ivLogo,
      @NonNull RelativeLayout splashContainer) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, iv_logo then splash_container. If iv_logo is missing, the block exits
    // at once with id still set to R.id.iv_logo, and splash_container is not searched.
    missingId: {
      id = R.id.iv_logo;
      ShapeImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.splash_container;
      RelativeLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivitySplashBinding((LinearLayout) rootView, ivLogo, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
