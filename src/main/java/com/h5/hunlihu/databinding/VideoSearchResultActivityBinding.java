/*
 * Binds the views of the video_search_result_activity layout to thirteen typed fields. The inflate
 * methods create the layout and hand its root to bind, and callers holding an existing tree may
 * call bind directly. bind finds each child by id in declaration order and stops with an exception
 * naming the first absent one. So construction happens only when every view exists and the root is
 * a ConstraintLayout.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeButton;
import com.brivolio.customview.textview.ClickChangeStateLayout;
import com.brivolio.customview.textview.ClickChangeStyleTextView;

public final class VideoSearchResultActivityBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnVideoSearchResultClear;

  @NonNull
  public final ClickChangeStateLayout clickChangeStateLayout;

  @NonNull
  public final ImageView ivVideoSearchResultBack;

  @NonNull
  public final ImageView ivVideoSearchResultScreen;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RecyclerView rvVideoSearchResult;

  @NonNull
  public final HorizontalScrollView sclVideoSearchResult;

  /**
   * One of five ClickChangeStyleTextView fields, the others being Biye, Hunli, Shengri and
   * Shengxue. Each is found by its own id and checked for null in bind before the binding exists.
   */
  @NonNull
  public final ClickChangeStyleTextView tvVideoSearchResultGroupingAll;

  @NonNull
  public final ClickChangeStyleTextView tvVideoSearchResultGroupingBiye;

  @NonNull
  public final ClickChangeStyleTextView tvVideoSearchResultGroupingHunli;

  @NonNull
  public final ClickChangeStyleTextView tvVideoSearchResultGroupingShengri;

  @NonNull
  public final ClickChangeStyleTextView tvVideoSearchResultGroupingShengxue;

  @NonNull
  public final TextView tvVideoSearchResultKey;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have succeeded.
   */
  private VideoSearchResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnVideoSearchResultClear,
      @NonNull ClickChangeStateLayout clickChangeStateLayout,
      @NonNull ImageView ivVideoSearchResultBack, @NonNull ImageView ivVideoSearchResultScreen,
      @NonNull LinearLayout linearLayout5, @NonNull RecyclerView rvVideoSearchResult,
      @NonNull HorizontalScrollView sclVideoSearchResult,
      @NonNull ClickChangeStyleTextView tvVideoSearchResultGroupingAll,
      @NonNull ClickChangeStyleTextView tvVideoSearchResultGroupingBiye,
      @NonNull ClickChangeStyleTextView tvVideoSearchResultGroupingHunli,
      @NonNull ClickChangeStyleTextView tvVideoSearchResultGroupingShengri,
      @NonNull ClickChangeStyleTextView tvVideoSearchResultGroupingShengxue,
      @NonNull TextView tvVideoSearchResultKey) {
    this.rootView = rootView;
    this.btnVideoSearchResultClear = btnVideoSearchResultClear;
    this.clickChangeStateLayout = clickChangeStateLayout;
    this.ivVideoSearchResultBack = ivVideoSearchResultBack;
    this.ivVideoSearchResultScreen = ivVideoSearchResultScreen;
    this.linearLayout5 = linearLayout5;
    this.rvVideoSearchResult = rvVideoSearchResult;
    this.sclVideoSearchResult = sclVideoSearchResult;
    this.tvVideoSearchResultGroupingAll = tvVideoSearchResultGroupingAll;
    this.tvVideoSearchResultGroupingBiye = tvVideoSearchResultGroupingBiye;
    this.tvVideoSearchResultGroupingHunli = tvVideoSearchResultGroupingHunli;
    this.tvVideoSearchResultGroupingShengri = tvVideoSearchResultGroupingShengri;
    this.tvVideoSearchResultGroupingShengxue = tvVideoSearchResultGroupingShengxue;
    this.tvVideoSearchResultKey = tvVideoSearchResultKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root that bind was handed. No lookup happens here.
    return rootView;
  }

  @NonNull
  public static VideoSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root gets no layout parameters built
    // from a parent, and the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters. With attach left false
    // the inflater returns the layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.video_search_result_activity, parent, false);
    // Manual attach. A null parent combined with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a freshly inflated root or on one inflated elsewhere, as long as it is a
   * ConstraintLayout containing all thirteen ids.
   */
  @NonNull
  public static VideoSearchResultActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives the break and identifies the
    // missing view.
    int id;
    // A failed check jumps past the return to the error lines below the block, so the constructor
    // runs only after every lookup passes.
    missingId: {
      // The id is assigned before each search. On a failure it therefore names exactly the view
      // that was not found, and later ids are never checked.
      id = R.id.btn_video_search_result_clear;
      ShapeButton btnVideoSearchResultClear = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSearchResultClear == null) {
        break missingId;
      }

      id = R.id.clickChangeStateLayout;
      ClickChangeStateLayout clickChangeStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickChangeStateLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_search_result_back;
      ImageView ivVideoSearchResultBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSearchResultBack == null) {
        break missingId;
      }

      id = R.id.iv_video_search_result_screen;
      ImageView ivVideoSearchResultScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSearchResultScreen == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.rv_video_search_result;
      RecyclerView rvVideoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoSearchResult == null) {
        break missingId;
      }

      id = R.id.scl_video_search_result;
      HorizontalScrollView sclVideoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (sclVideoSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_grouping_all;
      ClickChangeStyleTextView tvVideoSearchResultGroupingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultGroupingAll == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_grouping_biye;
      ClickChangeStyleTextView tvVideoSearchResultGroupingBiye = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultGroupingBiye == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_grouping_hunli;
      ClickChangeStyleTextView tvVideoSearchResultGroupingHunli = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultGroupingHunli == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_grouping_shengri;
      ClickChangeStyleTextView tvVideoSearchResultGroupingShengri = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultGroupingShengri == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_grouping_shengxue;
      ClickChangeStyleTextView tvVideoSearchResultGroupingShengxue = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultGroupingShengxue == null) {
        break missingId;
      }

      id = R.id.tv_video_search_result_key;
      TextView tvVideoSearchResultKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSearchResultKey == null) {
        break missingId;
      }

      // Casting the root can throw a ClassCastException when the tree's top view is not a
      // ConstraintLayout, even though every child was found.
      return new VideoSearchResultActivityBinding((ConstraintLayout) rootView,
          btnVideoSearchResultClear, clickChangeStateLayout, ivVideoSearchResultBack,
          ivVideoSearchResultScreen, linearLayout5, rvVideoSearchResult, sclVideoSearchResult,
          tvVideoSearchResultGroupingAll, tvVideoSearchResultGroupingBiye,
          tvVideoSearchResultGroupingHunli, tvVideoSearchResultGroupingShengri,
          tvVideoSearchResultGroupingShengxue, tvVideoSearchResultKey);
    }
    // getResourceName gives the package, type and entry of the id. For example, a missing
    // rv_video_search_result yields a name ending in :id/rv_video_search_result.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the view's resource name, so a layout that lost a view breaks at bind time
    // rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
