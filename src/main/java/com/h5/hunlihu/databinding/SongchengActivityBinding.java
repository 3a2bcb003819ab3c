/*
 * Binds a layout rooted in a ConstraintLayout that holds 25 named views: thirteen ShapeTextViews,
 * six TextViews, a title bar, an EditText, an ImageView, two LinearLayouts and a GridLayout.
 * inflate builds the tree from the layout resource and hands it to bind. bind looks each view up
 * by ID, in alphabetical order of the ID names, and stops at the first one that is absent. The
 * result exposes every view as a public final field, set once in the private constructor, so code
 * holding the binding reaches widgets without repeated lookups.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class SongchengActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can set it as a content view or use
   * constraint-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView bkBjz;

  @NonNull
  public final TextView bkBkTitleSp;

  @NonNull
  public final ShapeTextView bkBy;

  @NonNull
  public final ShapeTextView bkBys;

  @NonNull
  public final ShapeTextView bkDfl;

  @NonNull
  public final ShapeTextView bkDsl;

  @NonNull
  public final ShapeTextView bkFyj;

  @NonNull
  public final ShapeTextView bkGch;

  @NonNull
  public final TextView bkNameTitle;

  @NonNull
  public final ShapeTextView bkOhf;

  @NonNull
  public final ShapeTextView bkQsb;

  @NonNull
  public final ShapeTextView bkSfj;

  @NonNull
  public final ShapeTextView bkXbh;

  @NonNull
  public final ShapeTextView bkXqz;

  @NonNull
  public final ShapeTextView bkXzl;

  @NonNull
  public final TextView bkYsTitle;

  @NonNull
  public final TextView bkYsTitleSp;

  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final EditText etBkName;

  @NonNull
  public final ImageView imgV;

  @NonNull
  public final LinearLayout llBkBottomView;

  @NonNull
  public final TextView llBkBottomViewAddBkTx;

  @NonNull
  public final TextView llBkBottomViewGoBkListTx;

  @NonNull
  public final LinearLayout llBkName;

  /**
   * Typed as android.widget.GridLayout. If the layout declares a different GridLayout class, the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout ysChooseTextsContainer;

  /**
   * Private, so instances only come from bind, which has already found all 25 views. The
   * parameters arrive in the same order as the fields.
   */
  private SongchengActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView bkBjz, @NonNull TextView bkBkTitleSp, @NonNull ShapeTextView bkBy,
      @NonNull ShapeTextView bkBys, @NonNull ShapeTextView bkDfl, @NonNull ShapeTextView bkDsl,
      @NonNull ShapeTextView bkFyj, @NonNull ShapeTextView bkGch, @NonNull TextView bkNameTitle,
      @NonNull ShapeTextView bkOhf, @NonNull ShapeTextView bkQsb, @NonNull ShapeTextView bkSfj,
      @NonNull ShapeTextView bkXbh, @NonNull ShapeTextView bkXqz, @NonNull ShapeTextView bkXzl,
      @NonNull TextView bkYsTitle, @NonNull TextView bkYsTitleSp, @NonNull TitleBar commTopBar,
      @NonNull EditText etBkName, @NonNull ImageView imgV, @NonNull LinearLayout llBkBottomView,
      @NonNull TextView llBkBottomViewAddBkTx, @NonNull TextView llBkBottomViewGoBkListTx,
      @NonNull LinearLayout llBkName, @NonNull GridLayout ysChooseTextsContainer) {
    this.rootView = rootView;
    this.bkBjz = bkBjz;
    this.bkBkTitleSp = bkBkTitleSp;
    this.bkBy = bkBy;
    this.bkBys = bkBys;
    this.bkDfl = bkDfl;
    this.bkDsl = bkDsl;
    this.bkFyj = bkFyj;
    this.bkGch = bkGch;
    this.bkNameTitle = bkNameTitle;
    this.bkOhf = bkOhf;
    this.bkQsb = bkQsb;
    this.bkSfj = bkSfj;
    this.bkXbh = bkXbh;
    this.bkXqz = bkXqz;
    this.bkXzl = bkXzl;
    this.bkYsTitle = bkYsTitle;
    this.bkYsTitleSp = bkYsTitleSp;
    this.commTopBar = commTopBar;
    this.etBkName = etBkName;
    this.imgV = imgV;
    this.llBkBottomView = llBkBottomView;
    this.llBkBottomViewAddBkTx = llBkBottomViewAddBkTx;
    this.llBkBottomViewGoBkListTx = llBkBottomViewGoBkListTx;
    this.llBkName = llBkName;
    this.ysChooseTextsContainer = ysChooseTextsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongchengActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongchengActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params. Attaching happens below, so bind
    // receives the ConstraintLayout root itself. attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.songcheng_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongchengActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup. When a find returns null and the block is left, id still
    // holds that view's ID for the message built after the block, and views later in the list are
    // never searched.
    missingId: {
      id = R.id.bk_bjz;
      // findChildViewById is generic and takes its type from the variable. A layout element of an
      // unrelated class therefore fails with ClassCastException at this assignment rather than
      // producing null.
      ShapeTextView bkBjz = ViewBindings.findChildViewById(rootView, id);
      if (bkBjz == null) {
        break missingId;
      }

      id = R.id.bk_bk_title_sp;
      TextView bkBkTitleSp = ViewBindings.findChildViewById(rootView, id);
      if (bkBkTitleSp == null) {
        break missingId;
      }

      id = R.id.bk_by;
      ShapeTextView bkBy = ViewBindings.findChildViewById(rootView, id);
      if (bkBy == null) {
        break missingId;
      }

      id = R.id.bk_bys;
      ShapeTextView bkBys = ViewBindings.findChildViewById(rootView, id);
      if (bkBys == null) {
        break missingId;
      }

      id = R.id.bk_dfl;
      ShapeTextView bkDfl = ViewBindings.findChildViewById(rootView, id);
      if (bkDfl == null) {
        break missingId;
      }

      id = R.id.bk_dsl;
      ShapeTextView bkDsl = ViewBindings.findChildViewById(rootView, id);
      if (bkDsl == null) {
        break missingId;
      }

      id = R.id.bk_fyj;
      ShapeTextView bkFyj = ViewBindings.findChildViewById(rootView, id);
      if (bkFyj == null) {
        break missingId;
      }

      id = R.id.bk_gch;
      ShapeTextView bkGch = ViewBindings.findChildViewById(rootView, id);
      if (bkGch == null) {
        break missingId;
      }

      id = R.id.bk_name_title;
      TextView bkNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (bkNameTitle == null) {
        break missingId;
      }

      id = R.id.bk_ohf;
      ShapeTextView bkOhf = ViewBindings.findChildViewById(rootView, id);
      if (bkOhf == null) {
        break missingId;
      }

      id = R.id.bk_qsb;
      ShapeTextView bkQsb = ViewBindings.findChildViewById(rootView, id);
      if (bkQsb == null) {
        break missingId;
      }

      id = R.id.bk_sfj;
      ShapeTextView bkSfj = ViewBindings.findChildViewById(rootView, id);
      if (bkSfj == null) {
        break missingId;
      }

      id = R.id.bk_xbh;
      ShapeTextView bkXbh = ViewBindings.findChildViewById(rootView, id);
      if (bkXbh == null) {
        break missingId;
      }

      id = R.id.bk_xqz;
      ShapeTextView bkXqz = ViewBindings.findChildViewById(rootView, id);
      if (bkXqz == null) {
        break missingId;
      }

      id = R.id.bk_xzl;
      ShapeTextView bkXzl = ViewBindings.findChildViewById(rootView, id);
      if (bkXzl == null) {
        break missingId;
      }

      id = R.id.bk_ys_title;
      TextView bkYsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bkYsTitle == null) {
        break missingId;
      }

      id = R.id.bk_ys_title_sp;
      TextView bkYsTitleSp = ViewBindings.findChildViewById(rootView, id);
      if (bkYsTitleSp == null) {
        break missingId;
      }

      id = R.id.comm_top_bar;
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

      // This is the only input field in the set. Because the variable has the base EditText type,
      // any EditText subclass declared in the layout still assigns here.
      id = R.id.et_bk_name;
      EditText etBkName = ViewBindings.findChildViewById(rootView, id);
      if (etBkName == null) {
        break missingId;
      }

      id = R.id.imgV;
      ImageView imgV = ViewBindings.findChildViewById(rootView, id);
      if (imgV == null) {
        break missingId;
      }

      id = R.id.ll_bk_bottom_view;
      LinearLayout llBkBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBkBottomView == null) {
        break missingId;
      }

      id = R.id.ll_bk_bottom_view_addBk_tx;
      TextView llBkBottomViewAddBkTx = ViewBindings.findChildViewById(rootView, id);
      if (llBkBottomViewAddBkTx == null) {
        break missingId;
      }

      id = R.id.ll_bk_bottom_view_goBkList_tx;
      TextView llBkBottomViewGoBkListTx = ViewBindings.findChildViewById(rootView, id);
      if (llBkBottomViewGoBkListTx == null) {
        break missingId;
      }

      id = R.id.ll_bk_name;
      LinearLayout llBkName = ViewBindings.findChildViewById(rootView, id);
      if (llBkName == null) {
        break missingId;
      }

      id = R.id.ys_choose_texts_container;
      GridLayout ysChooseTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ysChooseTextsContainer == null) {
        break missingId;
      }

      // Reached only after all 25 finds succeed. The cast assumes the top element of
      // songcheng_activity is a ConstraintLayout.
      return new SongchengActivityBinding((ConstraintLayout) rootView, bkBjz, bkBkTitleSp, bkBy,
          bkBys, bkDfl, bkDsl, bkFyj, bkGch, bkNameTitle, bkOhf, bkQsb, bkSfj, bkXbh, bkXqz, bkXzl,
          bkYsTitle, bkYsTitleSp, commTopBar, etBkName, imgV, llBkBottomView, llBkBottomViewAddBkTx,
          llBkBottomViewGoBkListTx, llBkName, ysChooseTextsContainer);
    }
    // Converts the remembered numeric ID to its resource name, for example
    // com.h5.hunlihu:id/comm_top_bar when the title bar is the first missing view. That name is
    // then reported through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
