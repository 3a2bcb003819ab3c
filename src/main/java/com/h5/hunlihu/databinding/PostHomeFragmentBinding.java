/*
 * Inflates or binds the post_home_fragment layout and keeps direct references to twenty-one of its
 * child views plus the ConstraintLayout root, so callers can use fields instead of repeated
 * findViewById calls. Both inflate overloads build the view tree and then pass it to bind, which
 * is the only place an instance is created. bind looks each ID up in a fixed order and either
 * returns a complete binding or throws on the first ID it cannot find. A binding object therefore
 * never holds a null view reference.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class PostHomeFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before a binding
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it stays tied to the
   * tree given to bind even if that tree is later changed or detached.
   */
  @NonNull
  public final ShapeTextView all;

  @NonNull
  public final ImageView allIc;

  @NonNull
  public final ImageView categoryImgId;

  @NonNull
  public final ImageView fdj;

  @NonNull
  public final ShapeTextView fk;

  @NonNull
  public final FrameLayout frameLayout01;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final FrameLayout hSearchBgImg;

  @NonNull
  public final View homeSearchPcFg;

  @NonNull
  public final ImageView homeTopSearchPcIcId;

  @NonNull
  public final ClickChangeStateLayout navHomeFragmentTopBar;

  @NonNull
  public final ShapeTextView pBtnId;

  @NonNull
  public final ViewPager posterHomeFragmentContent;

  @NonNull
  public final RecyclerView posterHomeOtherTemplate;

  @NonNull
  public final ShapeConstraintLayout posterSearchBg;

  @NonNull
  public final LinearLayout posterTopSelTx;

  @NonNull
  public final HorizontalScrollView sclPosterTopFl;

  @NonNull
  public final TextView searchBtnId;

  @NonNull
  public final ShapeTextView tjBtnId;

  @NonNull
  public final ShapeTextView ylBtnId;

  @NonNull
  public final ShapeTextView ysBtnId;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null.
   */
  private PostHomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView all,
      @NonNull ImageView allIc, @NonNull ImageView categoryImgId, @NonNull ImageView fdj,
      @NonNull ShapeTextView fk, @NonNull FrameLayout frameLayout01, @NonNull Guideline guideline4,
      @NonNull FrameLayout hSearchBgImg, @NonNull View homeSearchPcFg,
      @NonNull ImageView homeTopSearchPcIcId, @NonNull ClickChangeStateLayout navHomeFragmentTopBar,
      @NonNull ShapeTextView pBtnId, @NonNull ViewPager posterHomeFragmentContent,
      @NonNull RecyclerView posterHomeOtherTemplate,
      @NonNull ShapeConstraintLayout posterSearchBg, @NonNull LinearLayout posterTopSelTx,
      @NonNull HorizontalScrollView sclPosterTopFl, @NonNull TextView searchBtnId,
      @NonNull ShapeTextView tjBtnId, @NonNull ShapeTextView ylBtnId,
      @NonNull ShapeTextView ysBtnId) {
    this.rootView = rootView;
    this.all = all;
    this.allIc = allIc;
    this.categoryImgId = categoryImgId;
    this.fdj = fdj;
    this.fk = fk;
    this.frameLayout01 = frameLayout01;
    this.guideline4 = guideline4;
    this.hSearchBgImg = hSearchBgImg;
    this.homeSearchPcFg = homeSearchPcFg;
    this.homeTopSearchPcIcId = homeTopSearchPcIcId;
    this.navHomeFragmentTopBar = navHomeFragmentTopBar;
    this.pBtnId = pBtnId;
    this.posterHomeFragmentContent = posterHomeFragmentContent;
    this.posterHomeOtherTemplate = posterHomeOtherTemplate;
    this.posterSearchBg = posterSearchBg;
    this.posterTopSelTx = posterTopSelTx;
    this.sclPosterTopFl = sclPosterTopFl;
    this.searchBtnId = searchBtnId;
    this.tjBtnId = tjBtnId;
    this.ylBtnId = ylBtnId;
    this.ysBtnId = ysBtnId;
  }

  /**
   * Lets code written against the ViewBinding interface reach the root, for example to return it
   * from a fragment's view-creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root tag in XML are not resolved
   * against any container.
   */
  @NonNull
  public static PostHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because a true flag with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static PostHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters for the root, but
    // attachToRoot is always false so the returned view is the layout's own root rather than the
    // parent, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.post_home_fragment, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order written here; if several IDs are missing, only the first one in this
   * order is reported.
   */
  @NonNull
  public static PostHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found; falling out of the block is the failure path below.
    missingId: {
      id = R.id.all;
      // findChildViewById searches the views under rootView, and the declared local type must
      // match the view in the layout, otherwise a ClassCastException is thrown at this assignment.
      ShapeTextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_ic;
      ImageView allIc = ViewBindings.findChildViewById(rootView, id);
      if (allIc == null) {
        break missingId;
      }

      id = R.id.category_img_id;
      ImageView categoryImgId = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgId == null) {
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

      // A Guideline draws nothing, but it is still required: a layout without guideline4 makes
      // bind throw just like a missing visible view.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.h_search_bg_img;
      FrameLayout hSearchBgImg = ViewBindings.findChildViewById(rootView, id);
      if (hSearchBgImg == null) {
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

      id = R.id.nav_home_fragment_top_bar;
      ClickChangeStateLayout navHomeFragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navHomeFragmentTopBar == null) {
        break missingId;
      }

      id = R.id.p_btn_id;
      ShapeTextView pBtnId = ViewBindings.findChildViewById(rootView, id);
      if (pBtnId == null) {
        break missingId;
      }

      id = R.id.poster_home_fragment_content;
      ViewPager posterHomeFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (posterHomeFragmentContent == null) {
        break missingId;
      }

      id = R.id.poster_home_other_template;
      RecyclerView posterHomeOtherTemplate = ViewBindings.findChildViewById(rootView, id);
      if (posterHomeOtherTemplate == null) {
        break missingId;
      }

      id = R.id.poster_search_bg;
      ShapeConstraintLayout posterSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (posterSearchBg == null) {
        break missingId;
      }

      id = R.id.poster_top_sel_tx;
      LinearLayout posterTopSelTx = ViewBindings.findChildViewById(rootView, id);
      if (posterTopSelTx == null) {
        break missingId;
      }

      id = R.id.scl_poster_top_fl;
      HorizontalScrollView sclPosterTopFl = ViewBindings.findChildViewById(rootView, id);
      if (sclPosterTopFl == null) {
        break missingId;
      }

      id = R.id.search_btn_id;
      TextView searchBtnId = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnId == null) {
        break missingId;
      }

      id = R.id.tj_btn_id;
      ShapeTextView tjBtnId = ViewBindings.findChildViewById(rootView, id);
      if (tjBtnId == null) {
        break missingId;
      }

      id = R.id.yl_btn_id;
      ShapeTextView ylBtnId = ViewBindings.findChildViewById(rootView, id);
      if (ylBtnId == null) {
        break missingId;
      }

      id = R.id.ys_btn_id;
      ShapeTextView ysBtnId = ViewBindings.findChildViewById(rootView, id);
      if (ysBtnId == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; for example, if fk were absent, the
      // four earlier lookups would pass and the method would leave the block with id equal to
      // R.id.fk.
      return new PostHomeFragmentBinding((ConstraintLayout) rootView, all, allIc, categoryImgId,
          fdj, fk, frameLayout01, guideline4, hSearchBgImg, homeSearchPcFg, homeTopSearchPcIcId,
          navHomeFragmentTopBar, pBtnId, posterHomeFragmentContent, posterHomeOtherTemplate,
          posterSearchBg, posterTopSelTx, sclPosterTopFl, searchBtnId, tjBtnId, ylBtnId, ysBtnId);
    }
    // getResourceName converts the numeric ID into its package:type/entry form, so the message
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException so the missing view is reported right away at binding time
    // rather than as a null access later in the fragment code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
