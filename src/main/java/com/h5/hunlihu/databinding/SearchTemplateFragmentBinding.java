/*
 * Binds the search_template_fragment layout, whose root is a ConstraintLayout, to fifteen named
 * child views. These include the search key EditText, two FlexboxLayout groups, a RecyclerView, a
 * ScrollView and several TextViews. inflate loads the layout without the inflater attaching it,
 * optionally adds it to the given parent, and passes the root to bind. bind looks up each child by
 * id in a fixed order and returns a fully populated instance only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id. Every field is final and non-null
 * once construction succeeds.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeButton;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class SearchTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capital first letter comes from the ClickChange_book_search id this field is bound to; its
   * type is the custom ClickChangeStateLayout.
   */
  @NonNull
  public final ClickChangeStateLayout ClickChangeBookSearch;

  @NonNull
  public final ShapeButton btnSearchCancel;

  @NonNull
  public final EditText etSearchTemplateKey;

  /**
   * Bound to fl_search_template_01. fl_search_template_02 has its own field of the same
   * FlexboxLayout type, so the two are told apart only by id.
   */
  @NonNull
  public final FlexboxLayout flSearchTemplate01;

  @NonNull
  public final FlexboxLayout flSearchTemplate02;

  @NonNull
  public final TextView invSearchKey;

  @NonNull
  public final ImageView ivAllTemplateBack;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView mvSearchKey;

  @NonNull
  public final TextView posterSearchKey;

  @NonNull
  public final RecyclerView rvComm;

  @NonNull
  public final ScrollView searchViewId;

  @NonNull
  public final LinearLayout selectListViewIid;

  /**
   * Typed as plain View, so a widget of any class carrying sep_id passes the assignment in bind.
   */
  @NonNull
  public final View sepId;

  @NonNull
  public final TextView tvSearchConditionDeleteAll;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SearchTemplateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickChangeStateLayout ClickChangeBookSearch, @NonNull ShapeButton btnSearchCancel,
      @NonNull EditText etSearchTemplateKey, @NonNull FlexboxLayout flSearchTemplate01,
      @NonNull FlexboxLayout flSearchTemplate02, @NonNull TextView invSearchKey,
      @NonNull ImageView ivAllTemplateBack, @NonNull LinearLayout linearLayout4,
      @NonNull TextView mvSearchKey, @NonNull TextView posterSearchKey,
      @NonNull RecyclerView rvComm, @NonNull ScrollView searchViewId,
      @NonNull LinearLayout selectListViewIid, @NonNull View sepId,
      @NonNull TextView tvSearchConditionDeleteAll) {
    this.rootView = rootView;
    this.ClickChangeBookSearch = ClickChangeBookSearch;
    this.btnSearchCancel = btnSearchCancel;
    this.etSearchTemplateKey = etSearchTemplateKey;
    this.flSearchTemplate01 = flSearchTemplate01;
    this.flSearchTemplate02 = flSearchTemplate02;
    this.invSearchKey = invSearchKey;
    this.ivAllTemplateBack = ivAllTemplateBack;
    this.linearLayout4 = linearLayout4;
    this.mvSearchKey = mvSearchKey;
    this.posterSearchKey = posterSearchKey;
    this.rvComm = rvComm;
    this.searchViewId = searchViewId;
    this.selectListViewIid = selectListViewIid;
    this.sepId = sepId;
    this.tvSearchConditionDeleteAll = tvSearchConditionDeleteAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attaching is requested, the next step adds the root to
    // the parent, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTemplateFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below with id left at the
    // failing resource. The block can't end normally because it finishes with a return.
    missingId: {
      id = R.id.ClickChange_book_search;
      // The generic lookup casts on assignment, so a view with this id but a different class
      // throws ClassCastException rather than taking the missing-id path.
      ClickChangeStateLayout ClickChangeBookSearch = ViewBindings.findChildViewById(rootView, id);
      if (ClickChangeBookSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_cancel;
      ShapeButton btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.et_search_template_key;
      EditText etSearchTemplateKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTemplateKey == null) {
        break missingId;
      }

      id = R.id.fl_search_template_01;
      FlexboxLayout flSearchTemplate01 = ViewBindings.findChildViewById(rootView, id);
      if (flSearchTemplate01 == null) {
        break missingId;
      }

      id = R.id.fl_search_template_02;
      FlexboxLayout flSearchTemplate02 = ViewBindings.findChildViewById(rootView, id);
      if (flSearchTemplate02 == null) {
        break missingId;
      }

      id = R.id.inv_search_key;
      TextView invSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (invSearchKey == null) {
        break missingId;
      }

      id = R.id.iv_all_template_back;
      ImageView ivAllTemplateBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTemplateBack == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.mv_search_key;
      TextView mvSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (mvSearchKey == null) {
        break missingId;
      }

      id = R.id.poster_search_key;
      TextView posterSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (posterSearchKey == null) {
        break missingId;
      }

      id = R.id.rv_comm;
      RecyclerView rvComm = ViewBindings.findChildViewById(rootView, id);
      if (rvComm == null) {
        break missingId;
      }

      id = R.id.search_view_id;
      ScrollView searchViewId = ViewBindings.findChildViewById(rootView, id);
      if (searchViewId == null) {
        break missingId;
      }

      id = R.id.select_list_view_iid;
      LinearLayout selectListViewIid = ViewBindings.findChildViewById(rootView, id);
      if (selectListViewIid == null) {
        break missingId;
      }

      id = R.id.sep_id;
      View sepId = ViewBindings.findChildViewById(rootView, id);
      if (sepId == null) {
        break missingId;
      }

      id = R.id.tv_search_condition_delete_all;
      TextView tvSearchConditionDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchConditionDeleteAll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed; a different
      // root type throws ClassCastException here.
      return new SearchTemplateFragmentBinding((ConstraintLayout) rootView,
          ClickChangeBookSearch, btnSearchCancel, etSearchTemplateKey, flSearchTemplate01,
          flSearchTemplate02, invSearchKey, ivAllTemplateBack, linearLayout4, mvSearchKey,
          posterSearchKey, rvComm, searchViewId, selectListViewIid, sepId, tvSearchConditionDeleteAll
          );
    }
    // Example: if rv_comm and sep_id are both absent, the lookups stop at rv_comm, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
