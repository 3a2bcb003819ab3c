/*
 * Wraps the activity_my_book_search layout, whose root is itself a FragmentContainerView. bind
 * therefore does no child lookups, and getRoot and fragmentContainerView2 both return the same
 * root object.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;

public final class ActivityMyBookSearchBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView2;

  private ActivityMyBookSearchBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView2) {
    this.rootView = rootView;
    this.fragmentContainerView2 = fragmentContainerView2;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBookSearchBinding bind(@NonNull View rootView) {
    // The annotation does not block null at run time, so this check fails early with the message
    // rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, not a child. A root of any other class throws
    // ClassCastException here.
    FragmentContainerView fragmentContainerView2 = (FragmentContainerView) rootView;

    return new ActivityMyBookSearchBinding((FragmentContainerView) rootView,
        fragmentContainerView2);
  }
}
