/*
 * Binds the activity_video_home_main layout, giving typed access to its ConstraintLayout root, a
 * ClickChangeStateLayout tab and a ViewPager2. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks the two child IDs in order and throws, naming the first one
 * missing.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class ActivityVideoHomeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ClickChangeStateLayout tabVideoHome;

  @NonNull
  public final ViewPager2 vp2Video;

  private ActivityVideoHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ClickChangeStateLayout tabVideoHome,
      @NonNull ViewPager2 vp2Video) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabVideoHome = tabVideoHome;
    this.vp2Video = vp2Video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach set to false, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHomeMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rootLayout is the root itself cast, not a looked-up child, so rootLayout and getRoot() are
      // the same object. A root that is not a ConstraintLayout fails here with ClassCastException
      // before any ID is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // If both the tab and the pager are missing, the message names tab_video_home, because the
      // first failing lookup breaks out.
      id = R.id.tab_video_home;
      ClickChangeStateLayout tabVideoHome = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoHome == null) {
        break missingId;
      }

      id = R.id.vp2_video;
      ViewPager2 vp2Video = ViewBindings.findChildViewById(rootView, id);
      if (vp2Video == null) {
        break missingId;
      }

      return new ActivityVideoHomeMainBinding((ConstraintLayout) rootView, rootLayout,
          tabVideoHome, vp2Video);
    }
    // Reachable only through a break, so id is always assigned here. getResourceName gives the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
