/*
 * Gives typed access to the three child views of the look_book_visitor_activity layout, whose root
 * is a LinearLayout. inflate builds the tree and hands the root to bind. bind resolves a
 * ClickChangeStateLayout, an ImageView and a ViewPager by id and returns a binding only when all
 * three exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.h5.hunlihu.R;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class LookBookVisitorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickChangeStateLayout ClickChangeBookVisitor;

  @NonNull
  public final ImageView ivLookBookVisitorBack;

  @NonNull
  public final ViewPager vp2LookBookVisitorMain;

  /**
   * Private, so every instance comes from bind with three verified non-null children.
   */
  private LookBookVisitorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClickChangeStateLayout ClickChangeBookVisitor,
      @NonNull ImageView ivLookBookVisitorBack, @NonNull ViewPager vp2LookBookVisitorMain) {
    this.rootView = rootView;
    this.ClickChangeBookVisitor = ClickChangeBookVisitor;
    this.ivLookBookVisitorBack = ivLookBookVisitorBack;
    this.vp2LookBookVisitorMain = vp2LookBookVisitorMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBookVisitorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBookVisitorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this step so the inflater returns the layout root for bind; the
    // optional parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.look_book_visitor_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBookVisitorActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Checks run in the order listed; if ClickChange_book_visitor is present but
    // iv_look_book_visitor_back is absent, id still holds the back button's id when the block is
    // left, and the ViewPager is never searched.
    missingId: {
      id = R.id.ClickChange_book_visitor;
      ClickChangeStateLayout ClickChangeBookVisitor = ViewBindings.findChildViewById(rootView, id);
      if (ClickChangeBookVisitor == null) {
        break missingId;
      }

      id = R.id.iv_look_book_visitor_back;
      ImageView ivLookBookVisitorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBookVisitorBack == null) {
        break missingId;
      }

      id = R.id.vp2_look_book_visitor_main;
      ViewPager vp2LookBookVisitorMain = ViewBindings.findChildViewById(rootView, id);
      if (vp2LookBookVisitorMain == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even when
      // every child was found.
      return new LookBookVisitorActivityBinding((LinearLayout) rootView, ClickChangeBookVisitor,
          ivLookBookVisitorBack, vp2LookBookVisitorMain);
    }
    // Only reached through a break; the resource name makes the exception say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
