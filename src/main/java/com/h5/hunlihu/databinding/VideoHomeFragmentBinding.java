/*
 * Gives typed, final access to the views of the video_home_fragment layout, so callers need no
 * findViewById calls or casts of their own. Instances come only from the static methods. inflate
 * builds the view tree and hands its root to bind, and bind looks up each of the twelve child
 * views by id and passes them, with the root, to the private constructor. If any lookup comes back
 * empty, bind throws rather than returning a partly filled binding.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class VideoHomeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object the caller inflated or passed in.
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

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final FrameLayout homeNavBgImg;

  @NonNull
  public final View homeSearchPcFg;

  @NonNull
  public final ImageView homeTopSearchPcIcId;

  @NonNull
  public final ShapeConstraintLayout mvSearchBg;

  @NonNull
  public final ClickChangeStateLayout navHomeFragmentTopBar;

  @NonNull
  public final ShapeTextView searchBtnId;

  @NonNull
  public final ViewPager vpHomeFragmentContent;

  private VideoHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImgv, @NonNull ImageView fdj, @NonNull ShapeTextView fk,
      @NonNull FrameLayout frameLayout01, @NonNull Guideline guideline4,
      @NonNull FrameLayout homeNavBgImg, @NonNull View homeSearchPcFg,
      @NonNull ImageView homeTopSearchPcIcId, @NonNull ShapeConstraintLayout mvSearchBg,
      @NonNull ClickChangeStateLayout navHomeFragmentTopBar, @NonNull ShapeTextView searchBtnId,
      @NonNull ViewPager vpHomeFragmentContent) {
    this.rootView = rootView;
    this.categoryImgv = categoryImgv;
    this.fdj = fdj;
    this.fk = fk;
    this.frameLayout01 = frameLayout01;
    this.guideline4 = guideline4;
    this.homeNavBgImg = homeNavBgImg;
    this.homeSearchPcFg = homeSearchPcFg;
    this.homeTopSearchPcIcId = homeTopSearchPcIcId;
    this.mvSearchBg = mvSearchBg;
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
  public static VideoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent, when given, only supplies layout params, and the
    // explicit addView below does the attaching. A true attachToParent therefore needs a non-null
    // parent, otherwise addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.video_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break jumps past the return to the throw below, so the block ends either by returning a
    // complete binding or by breaking out.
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

      id = R.id.mv_search_bg;
      ShapeConstraintLayout mvSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (mvSearchBg == null) {
        break missingId;
      }

      id = R.id.nav_home_fragment_top_bar;
      ClickChangeStateLayout navHomeFragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navHomeFragmentTopBar == null) {
        break missingId;
      }

      id = R.id.search_btn_id;
      ShapeTextView searchBtnId = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnId == null) {
        break missingId;
      }

      id = R.id.vp_home_fragment_content;
      ViewPager vpHomeFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeFragmentContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A view of another type
      // passed to bind fails here with ClassCastException, even after every lookup has passed.
      return new VideoHomeFragmentBinding((ConstraintLayout) rootView, categoryImgv, fdj, fk,
          frameLayout01, guideline4, homeNavBgImg, homeSearchPcFg, homeTopSearchPcIcId, mvSearchBg,
          navHomeFragmentTopBar, searchBtnId, vpHomeFragmentContent);
    }
    // Turns the saved id into its resource name for the message. For example, if category_imgv is
    // found but fdj is not, id still holds R.id.fdj and the exception text ends in that id's full
    // name, of the form package:id/fdj.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
