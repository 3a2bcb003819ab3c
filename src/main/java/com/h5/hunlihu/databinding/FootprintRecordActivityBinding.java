/*
 * Binds the footprint_record_activity layout, whose root must be a LinearLayout, to typed
 * references for five required child views: a ClickChangeStateLayout, a TitleBar and three
 * RecyclerViews. A caller either inflates the layout through inflate, which passes the new tree to
 * bind, or calls bind on a tree it already has. bind finds every child before it constructs
 * anything, so an instance exists only when all five were found.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class FootprintRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickChangeStateLayout ClickChangeMyFootPrint;

  @NonNull
  public final TitleBar barCommRecycleTitle;

  @NonNull
  public final RecyclerView invResultRecyclerView;

  @NonNull
  public final RecyclerView mvResultRecyclerView;

  @NonNull
  public final RecyclerView posResultRecyclerView;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FootprintRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClickChangeStateLayout ClickChangeMyFootPrint, @NonNull TitleBar barCommRecycleTitle,
      @NonNull RecyclerView invResultRecyclerView, @NonNull RecyclerView mvResultRecyclerView,
      @NonNull RecyclerView posResultRecyclerView) {
    this.rootView = rootView;
    this.ClickChangeMyFootPrint = ClickChangeMyFootPrint;
    this.barCommRecycleTitle = barCommRecycleTitle;
    this.invResultRecyclerView = invResultRecyclerView;
    this.mvResultRecyclerView = mvResultRecyclerView;
    this.posResultRecyclerView = posResultRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootprintRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no layout params from any parent, and the caller
    // must add it to the hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. bind needs that root for its lookups and its cast, while the parent, when present,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.footprint_record_activity, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootprintRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and breaking out of this block skips the
    // constructor. For example, if the TitleBar lookup fails, id still holds
    // R.id.bar_comm_recycle_title, and the three RecyclerView lookups never run.
    missingId: {
      id = R.id.ClickChange_my_foot_print;
      ClickChangeStateLayout ClickChangeMyFootPrint = ViewBindings.findChildViewById(rootView, id);
      if (ClickChangeMyFootPrint == null) {
        break missingId;
      }

      id = R.id.bar_comm_recycle_title;
      TitleBar barCommRecycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (barCommRecycleTitle == null) {
        break missingId;
      }

      id = R.id.inv_result_recyclerView;
      RecyclerView invResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.mv_result_recyclerView;
      RecyclerView mvResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mvResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.pos_result_recyclerView;
      RecyclerView posResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (posResultRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FootprintRecordActivityBinding((LinearLayout) rootView, ClickChangeMyFootPrint,
          barCommRecycleTitle, invResultRecyclerView, mvResultRecyclerView, posResultRecyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // something like id/bar_comm_recycle_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
