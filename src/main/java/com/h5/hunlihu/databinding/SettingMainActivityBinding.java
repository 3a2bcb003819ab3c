/*
 * Binds the setting_main_activity layout, a FrameLayout root holding one FragmentContainerView.
 * inflate loads the layout, attaches it to a parent only through its own addView when requested,
 * and calls bind. bind returns the binding, or throws NullPointerException naming
 * fragmentContainerView3 when that child is absent.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class SettingMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single required child; bind fails if the layout lacks a FragmentContainerView with this
   * id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView3;

  private SettingMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView3) {
    this.rootView = rootView;
    this.fragmentContainerView3 = fragmentContainerView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The root joins the parent only through the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.setting_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentContainerView3;
      // The result is cast to FragmentContainerView on assignment, so a view of another class with
      // this id throws ClassCastException before the null check.
      FragmentContainerView fragmentContainerView3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView3 == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout; the child check has
      // already passed.
      return new SettingMainActivityBinding((FrameLayout) rootView, fragmentContainerView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
