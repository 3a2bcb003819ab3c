/*
 * Holds direct references to the required children of the new_book_search_activity layout, so
 * callers skip repeated id lookups. Either inflate overload builds the view tree from that
 * resource and passes the root to bind. bind looks up thirty-six child ids in a fixed alphabetical
 * order and stops at the first absent one, throwing an exception that names it. Only when every
 * lookup succeeds is the private constructor called, so each public field of a returned instance
 * refers to a found view. The inv, mv and poster groups each have one RecyclerView, one
 * HorizontalScrollView and one LinearLayout ending in ViewId.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

/**
 * Instances never change after creation: the class is final and every field is final, set once in
 * the constructor.
 */
public final class NewBookSearchActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayoutCompat type comes from the cast in
   * bind, not from a separate check.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bind checks the fields in the same alphabetical order they are declared in, so the six
   * inv-prefixed views are checked first.
   */
  @NonNull
  public final RecyclerView invResultRecyclerView;

  /**
   * Declared as a plain ConstraintLayout while invSearchResultFlBg is a ShapeConstraintLayout; the
   * declared type decides which methods callers can use without a cast.
   */
  @NonNull
  public final ConstraintLayout invResultRecyclerViewConstraintLayout;

  /**
   * One of two ClickChangeStateLayout fields, the other being llHomeFragmentTopBar; this class
   * only stores them and attaches no behaviour.
   */
  @NonNull
  public final ClickChangeStateLayout invSSpecification;

  @NonNull
  public final HorizontalScrollView invSclSearchResultFl;

  @NonNull
  public final ShapeConstraintLayout invSearchResultFlBg;

  @NonNull
  public final LinearLayout invViewId;

  @NonNull
  public final ImageView ivNewBookSearchResultBack;

  /**
   * Required like every other field: if the layout loses either linearLayout id, bind throws
   * rather than returning a partial binding.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ClickChangeStateLayout llHomeFragmentTopBar;

  /**
   * The mv group has five ShapeTextView fields ending in BtnId, and the poster group has four;
   * each is its own required lookup.
   */
  @NonNull
  public final ShapeTextView mvBsBtnId;

  @NonNull
  public final ShapeTextView mvPBtnId;

  /**
   * This class sets no adapter or layout manager on any of the three RecyclerViews; it only hands
   * out the references.
   */
  @NonNull
  public final RecyclerView mvResultRecyclerView;

  @NonNull
  public final HorizontalScrollView mvSclSearchResultFl;

  /**
   * mvSearchFeedBack, posSearchFeedBack and searchFeedBack are three separate ImageView fields,
   * each with its own id and lookup.
   */
  @NonNull
  public final ImageView mvSearchFeedBack;

  @NonNull
  public final ShapeTextView mvTimeBtnId;

  @NonNull
  public final ShapeTextView mvTjBtnId;

  @NonNull
  public final LinearLayout mvTopSelTx;

  @NonNull
  public final LinearLayout mvViewId;

  @NonNull
  public final ShapeTextView mvYlBtnId;

  @NonNull
  public final ImageView posSearchFeedBack;

  @NonNull
  public final ShapeTextView posterPBtnId;

  @NonNull
  public final RecyclerView posterResultRecyclerView;

  @NonNull
  public final HorizontalScrollView posterSclSearchResultFl;

  @NonNull
  public final ShapeTextView posterTjBtnId;

  @NonNull
  public final LinearLayout posterTopSelTx;

  @NonNull
  public final LinearLayout posterViewId;

  @NonNull
  public final ShapeTextView posterYlBtnId;

  @NonNull
  public final ShapeTextView posterYsBtnId;

  @NonNull
  public final ImageView searchFeedBack;

  /**
   * The six tv-prefixed views close the field list and are the last ids bind checks.
   */
  @NonNull
  public final ShapeLinearLayout tvNewBookSearchBgSl;

  @NonNull
  public final ImageButton tvNewBookSearchCancelIc;

  @NonNull
  public final ShapeTextView tvNewBookSearchCancelTx;

  @NonNull
  public final ConstraintLayout tvNewBookSearchFl;

  @NonNull
  public final TextView tvNewBookSearchResultKey;

  @NonNull
  public final TextView tvNewBookSearchResultSx;

  /**
   * Private, so bind, after every lookup has succeeded, is the only way to create an instance. The
   * thirty-seven parameters are positional and many share a type, for example ten ShapeTextViews.
   * Swapping two of them in the call at the end of bind still compiles, but it wires the wrong
   * views to the fields.
   */
  private NewBookSearchActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView invResultRecyclerView,
      @NonNull ConstraintLayout invResultRecyclerViewConstraintLayout,
      @NonNull ClickChangeStateLayout invSSpecification,
      @NonNull HorizontalScrollView invSclSearchResultFl,
      @NonNull ShapeConstraintLayout invSearchResultFlBg, @NonNull LinearLayout invViewId,
      @NonNull ImageView ivNewBookSearchResultBack, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull ClickChangeStateLayout llHomeFragmentTopBar,
      @NonNull ShapeTextView mvBsBtnId, @NonNull ShapeTextView mvPBtnId,
      @NonNull RecyclerView mvResultRecyclerView,
      @NonNull HorizontalScrollView mvSclSearchResultFl, @NonNull ImageView mvSearchFeedBack,
      @NonNull ShapeTextView mvTimeBtnId, @NonNull ShapeTextView mvTjBtnId,
      @NonNull LinearLayout mvTopSelTx, @NonNull LinearLayout mvViewId,
      @NonNull ShapeTextView mvYlBtnId, @NonNull ImageView posSearchFeedBack,
      @NonNull ShapeTextView posterPBtnId, @NonNull RecyclerView posterResultRecyclerView,
      @NonNull HorizontalScrollView posterSclSearchResultFl,
      @NonNull ShapeTextView posterTjBtnId, @NonNull LinearLayout posterTopSelTx,
      @NonNull LinearLayout posterViewId, @NonNull ShapeTextView posterYlBtnId,
      @NonNull ShapeTextView posterYsBtnId, @NonNull ImageView searchFeedBack,
      @NonNull ShapeLinearLayout tvNewBookSearchBgSl,
      @NonNull ImageButton tvNewBookSearchCancelIc,
      @NonNull ShapeTextView tvNewBookSearchCancelTx, @NonNull ConstraintLayout tvNewBookSearchFl,
      @NonNull TextView tvNewBookSearchResultKey, @NonNull TextView tvNewBookSearchResultSx) {
    // Straight assignments with no checks; the @NonNull promise rests on bind having rejected
    // every null before calling here.
    this.rootView = rootView;
    this.invResultRecyclerView = invResultRecyclerView;
    this.invResultRecyclerViewConstraintLayout = invResultRecyclerViewConstraintLayout;
    this.invSSpecification = invSSpecification;
    this.invSclSearchResultFl = invSclSearchResultFl;
    this.invSearchResultFlBg = invSearchResultFlBg;
    this.invViewId = invViewId;
    this.ivNewBookSearchResultBack = ivNewBookSearchResultBack;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.llHomeFragmentTopBar = llHomeFragmentTopBar;
    this.mvBsBtnId = mvBsBtnId;
    this.mvPBtnId = mvPBtnId;
    this.mvResultRecyclerView = mvResultRecyclerView;
    this.mvSclSearchResultFl = mvSclSearchResultFl;
    this.mvSearchFeedBack = mvSearchFeedBack;
    this.mvTimeBtnId = mvTimeBtnId;
    this.mvTjBtnId = mvTjBtnId;
    this.mvTopSelTx = mvTopSelTx;
    this.mvViewId = mvViewId;
    this.mvYlBtnId = mvYlBtnId;
    this.posSearchFeedBack = posSearchFeedBack;
    this.posterPBtnId = posterPBtnId;
    this.posterResultRecyclerView = posterResultRecyclerView;
    this.posterSclSearchResultFl = posterSclSearchResultFl;
    this.posterTjBtnId = posterTjBtnId;
    this.posterTopSelTx = posterTopSelTx;
    this.posterViewId = posterViewId;
    this.posterYlBtnId = posterYlBtnId;
    this.posterYsBtnId = posterYsBtnId;
    this.searchFeedBack = searchFeedBack;
    this.tvNewBookSearchBgSl = tvNewBookSearchBgSl;
    this.tvNewBookSearchCancelIc = tvNewBookSearchCancelIc;
    this.tvNewBookSearchCancelTx = tvNewBookSearchCancelTx;
    this.tvNewBookSearchFl = tvNewBookSearchFl;
    this.tvNewBookSearchResultKey = tvNewBookSearchResultKey;
    this.tvNewBookSearchResultSx = tvNewBookSearchResultSx;
  }

  /**
   * Returns the LinearLayoutCompat root so callers can pass it, for example to setContentView,
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root gets no layout params from a parent, and
   * nothing is attached.
   */
  @NonNull
  public static NewBookSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBookSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.new_book_search_activity, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind runs, so
    // if bind then throws, the unbound view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one made by inflate, as long as the root is a
   * LinearLayoutCompat and all thirty-six ids are found beneath it.
   */
  @NonNull
  public static NewBookSearchActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when that lookup fails the variable holds
      // exactly the failing id. Example: if inv_s_specification is absent, the first two lookups
      // succeed, id ends as R.id.inv_s_specification, and the error names that id.
      id = R.id.inv_result_recyclerView;
      // findChildViewById searches the views beneath rootView and returns null when the id is
      // absent. If the view found has another class, this typed assignment throws
      // ClassCastException instead.
      RecyclerView invResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.inv_result_recyclerView_constraintLayout;
      ConstraintLayout invResultRecyclerViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (invResultRecyclerViewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.inv_s_specification;
      ClickChangeStateLayout invSSpecification = ViewBindings.findChildViewById(rootView, id);
      if (invSSpecification == null) {
        break missingId;
      }

      id = R.id.inv_scl_search_result_fl;
      HorizontalScrollView invSclSearchResultFl = ViewBindings.findChildViewById(rootView, id);
      if (invSclSearchResultFl == null) {
        break missingId;
      }

      id = R.id.inv_search_result_fl_bg;
      ShapeConstraintLayout invSearchResultFlBg = ViewBindings.findChildViewById(rootView, id);
      if (invSearchResultFlBg == null) {
        break missingId;
      }

      id = R.id.inv_view_id;
      LinearLayout invViewId = ViewBindings.findChildViewById(rootView, id);
      if (invViewId == null) {
        break missingId;
      }

      id = R.id.iv_new_book_search_result_back;
      ImageView ivNewBookSearchResultBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBookSearchResultBack == null) {
        break missingId;
      }

      // Each lookup starts again from rootView; views found earlier are not used to narrow later
      // searches.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_home_fragment_top_bar;
      ClickChangeStateLayout llHomeFragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llHomeFragmentTopBar == null) {
        break missingId;
      }

      id = R.id.mv_bs_btn_id;
      ShapeTextView mvBsBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mvBsBtnId == null) {
        break missingId;
      }

      id = R.id.mv_p_btn_id;
      ShapeTextView mvPBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mvPBtnId == null) {
        break missingId;
      }

      id = R.id.mv_result_recyclerView;
      RecyclerView mvResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mvResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.mv_scl_search_result_fl;
      HorizontalScrollView mvSclSearchResultFl = ViewBindings.findChildViewById(rootView, id);
      if (mvSclSearchResultFl == null) {
        break missingId;
      }

      id = R.id.mv_search_feed_back;
      ImageView mvSearchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mvSearchFeedBack == null) {
        break missingId;
      }

      id = R.id.mv_time_btn_id;
      ShapeTextView mvTimeBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeBtnId == null) {
        break missingId;
      }

      id = R.id.mv_tj_btn_id;
      ShapeTextView mvTjBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mvTjBtnId == null) {
        break missingId;
      }

      id = R.id.mv_top_sel_tx;
      LinearLayout mvTopSelTx = ViewBindings.findChildViewById(rootView, id);
      if (mvTopSelTx == null) {
        break missingId;
      }

      id = R.id.mv_view_id;
      LinearLayout mvViewId = ViewBindings.findChildViewById(rootView, id);
      if (mvViewId == null) {
        break missingId;
      }

      id = R.id.mv_yl_btn_id;
      ShapeTextView mvYlBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mvYlBtnId == null) {
        break missingId;
      }

      // The pos prefix sorts before poster because the underscore sorts before "t", so this id is
      // checked ahead of poster_p_btn_id.
      id = R.id.pos_search_feed_back;
      ImageView posSearchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (posSearchFeedBack == null) {
        break missingId;
      }

      id = R.id.poster_p_btn_id;
      ShapeTextView posterPBtnId = ViewBindings.findChildViewById(rootView, id);
      if (posterPBtnId == null) {
        break missingId;
      }

      id = R.id.poster_result_recyclerView;
      RecyclerView posterResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (posterResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.poster_scl_search_result_fl;
      HorizontalScrollView posterSclSearchResultFl = ViewBindings.findChildViewById(rootView, id);
      if (posterSclSearchResultFl == null) {
        break missingId;
      }

      id = R.id.poster_tj_btn_id;
      ShapeTextView posterTjBtnId = ViewBindings.findChildViewById(rootView, id);
      if (posterTjBtnId == null) {
        break missingId;
      }

      id = R.id.poster_top_sel_tx;
      LinearLayout posterTopSelTx = ViewBindings.findChildViewById(rootView, id);
      if (posterTopSelTx == null) {
        break missingId;
      }

      id = R.id.poster_view_id;
      LinearLayout posterViewId = ViewBindings.findChildViewById(rootView, id);
      if (posterViewId == null) {
        break missingId;
      }

      id = R.id.poster_yl_btn_id;
      ShapeTextView posterYlBtnId = ViewBindings.findChildViewById(rootView, id);
      if (posterYlBtnId == null) {
        break missingId;
      }

      id = R.id.poster_ys_btn_id;
      ShapeTextView posterYsBtnId = ViewBindings.findChildViewById(rootView, id);
      if (posterYsBtnId == null) {
        break missingId;
      }

      id = R.id.search_feed_back;
      ImageView searchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (searchFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_new_book_search_bg_sl;
      ShapeLinearLayout tvNewBookSearchBgSl = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchBgSl == null) {
        break missingId;
      }

      id = R.id.tv_new_book_search_cancel_ic;
      ImageButton tvNewBookSearchCancelIc = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchCancelIc == null) {
        break missingId;
      }

      id = R.id.tv_new_book_search_cancel_tx;
      ShapeTextView tvNewBookSearchCancelTx = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchCancelTx == null) {
        break missingId;
      }

      id = R.id.tv_new_book_search_fl;
      ConstraintLayout tvNewBookSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchFl == null) {
        break missingId;
      }

      id = R.id.tv_new_book_search_result_key;
      TextView tvNewBookSearchResultKey = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchResultKey == null) {
        break missingId;
      }

      // Passing this last check means all thirty-six lookups found a view, so none of the
      // constructor arguments below is null.
      id = R.id.tv_new_book_search_result_sx;
      TextView tvNewBookSearchResultSx = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSearchResultSx == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error. Arguments must match the constructor's
      // parameter order one for one.
      return new NewBookSearchActivityBinding((LinearLayoutCompat) rootView, invResultRecyclerView,
          invResultRecyclerViewConstraintLayout, invSSpecification, invSclSearchResultFl,
          invSearchResultFlBg, invViewId, ivNewBookSearchResultBack, linearLayout1, linearLayout2,
          llHomeFragmentTopBar, mvBsBtnId, mvPBtnId, mvResultRecyclerView, mvSclSearchResultFl,
          mvSearchFeedBack, mvTimeBtnId, mvTjBtnId, mvTopSelTx, mvViewId, mvYlBtnId,
          posSearchFeedBack, posterPBtnId, posterResultRecyclerView, posterSclSearchResultFl,
          posterTjBtnId, posterTopSelTx, posterViewId, posterYlBtnId, posterYsBtnId,
          searchFeedBack, tvNewBookSearchBgSl, tvNewBookSearchCancelIc, tvNewBookSearchCancelTx,
          tvNewBookSearchFl, tvNewBookSearchResultKey, tvNewBookSearchResultSx);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package:type/entry name, for example one ending in ":id/mv_tj_btn_id" when that lookup
    // failed. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind and both inflate methods never return null: they either return a full binding or throw.
    // Only the first missing id in check order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
