/*
 * Binds the fourteen child views of the home_fragment layout, under a ConstraintLayout root, to
 * final public fields. These are six ImageViews, two FrameLayouts, a Guideline, a ShapeTextView, a
 * ClickChangeStateLayout, a TextView, a plain View and a ViewPager. Callers inflate through either
 * inflate overload or call bind on an existing view, and every path ends in bind. bind looks up
 * the IDs in a fixed order and constructs the binding only when all fourteen exist. A missing view
 * stops the search and raises NullPointerException naming that ID.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only after all fourteen
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImgv;

  @NonNull
  public final ImageView fdj;

  @NonNull
  public final ShapeTextView fk;

  @NonNull
  public final FrameLayout frameLayout01;

  /**
   * The Guideline lookup is required like every other one, so removing it from the layout makes
   * bind throw even if no caller reads this field.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView homeCalendarIc;

  @NonNull
  public final FrameLayout homeNavBgImg;

  @NonNull
  public final View homeSearchPcFg;

  @NonNull
  public final ImageView homeTopSearchPcIcId;

  @NonNull
  public final ImageView homeUpdateIc;

  @NonNull
  public final ImageView ivRightTips;

  @NonNull
  public final ClickChangeStateLayout navHomeFragmentTopBar;

  @NonNull
  public final TextView searchBtnId;

  @NonNull
  public final ViewPager vpHomeFragmentContent;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView categoryImgv,
      @NonNull ImageView fdj, @NonNull ShapeTextView fk, @NonNull FrameLayout frameLayout01,
      @NonNull Guideline guideline4, @NonNull ImageView homeCalendarIc,
      @NonNull FrameLayout homeNavBgImg, @NonNull View homeSearchPcFg,
      @NonNull ImageView homeTopSearchPcIcId, @NonNull ImageView homeUpdateIc,
      @NonNull ImageView ivRightTips, @NonNull ClickChangeStateLayout navHomeFragmentTopBar,
      @NonNull TextView searchBtnId, @NonNull ViewPager vpHomeFragmentContent) {
    this.rootView = rootView;
    this.categoryImgv = categoryImgv;
    this.fdj = fdj;
    this.fk = fk;
    this.frameLayout01 = frameLayout01;
    this.guideline4 = guideline4;
    this.homeCalendarIc = homeCalendarIc;
    this.homeNavBgImg = homeNavBgImg;
    this.homeSearchPcFg = homeSearchPcFg;
    this.homeTopSearchPcIcId = homeTopSearchPcIcId;
    this.homeUpdateIc = homeUpdateIc;
    this.ivRightTips = ivRightTips;
    this.navHomeFragmentTopBar = navHomeFragmentTopBar;
    this.searchBtnId = searchBtnId;
    this.vpHomeFragmentContent = vpHomeFragmentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. With attachToParent true, the root is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and names the
    // failed lookup.
    int id;
    // Lookups follow field order from category_imgv to vp_home_fragment_content. Example: if
    // home_update_ic is missing, nine lookups succeed, the tenth breaks with id set to
    // R.id.home_update_ic, and the last four views are not searched.
    missingId: {
      id = R.id.category_imgv;
      ImageView categoryImgv = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgv == null) {
        break missingId;
      }

      id = R.id.fdj;
      ImageView fdj = ViewBindings.findChildViewById(rootView, id);
      if (fdj == null) {
        break missingId;
      }

      id = R.id.fk;
      ShapeTextView fk = ViewBindings.findChildViewById(rootView, id);
      if (fk == null) {
        break missingId;
      }

      id = R.id.frameLayout01;
      FrameLayout frameLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout01 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.home_calendar_ic;
      ImageView homeCalendarIc = ViewBindings.findChildViewById(rootView, id);
      if (homeCalendarIc == null) {
        break missingId;
      }

      id = R.id.home_nav_bg_img;
      FrameLayout homeNavBgImg = ViewBindings.findChildViewById(rootView, id);
      if (homeNavBgImg == null) {
        break missingId;
      }

      id = R.id.home_search_pc_fg;
      View homeSearchPcFg = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchPcFg == null) {
        break missingId;
      }

      id = R.id.home_top_search_pc_ic_id;
      ImageView homeTopSearchPcIcId = ViewBindings.findChildViewById(rootView, id);
      if (homeTopSearchPcIcId == null) {
        break missingId;
      }

      id = R.id.home_update_ic;
      ImageView homeUpdateIc = ViewBindings.findChildViewById(rootView, id);
      if (homeUpdateIc == null) {
        break missingId;
      }

      id = R.id.iv_right_tips;
      ImageView ivRightTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTips == null) {
        break missingId;
      }

      id = R.id.nav_home_fragment_top_bar;
      ClickChangeStateLayout navHomeFragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navHomeFragmentTopBar == null) {
        break missingId;
      }

      id = R.id.search_btn_id;
      TextView searchBtnId = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnId == null) {
        break missingId;
      }

      id = R.id.vp_home_fragment_content;
      ViewPager vpHomeFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeFragmentContent == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new HomeFragmentBinding((ConstraintLayout) rootView, categoryImgv, fdj, fk,
          frameLayout01, guideline4, homeCalendarIc, homeNavBgImg, homeSearchPcFg,
          homeTopSearchPcIcId, homeUpdateIc, ivRightTips, navHomeFragmentTopBar, searchBtnId,
          vpHomeFragmentContent);
    }
    // Runs only after a break. It resolves the failed ID to its resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
