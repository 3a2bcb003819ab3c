/*
 * Wraps the fragment_home_main layout, whose FrameLayout root contains one required ViewPager2.
 * inflate builds the tree and passes it to bind, which checks for the pager and either returns a
 * binding or throws. Callers can also call bind directly on an inflated tree.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;

public final class FragmentHomeMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vp2HomeMainFragment;

  private FragmentHomeMainBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 vp2HomeMainFragment) {
    this.rootView = rootView;
    this.vp2HomeMainFragment = vp2HomeMainFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false here so it returns this layout's root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the sole failure case leaves id at R.id.vp2_home_main_fragment.
    missingId: {
      id = R.id.vp2_home_main_fragment;
      ViewPager2 vp2HomeMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (vp2HomeMainFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentHomeMainBinding((FrameLayout) rootView, vp2HomeMainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
