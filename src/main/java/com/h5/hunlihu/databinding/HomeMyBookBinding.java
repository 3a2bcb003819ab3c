/*
 * Binds the views of the home_my_book layout to typed final fields so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which finds each of
 * the twelve child views by id and hands them, with the root, to the private constructor. If any
 * view is absent, binding stops at the first missing id and throws an exception naming it, so
 * every returned binding has all fields non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.viewGroup.MyClickStyleShapeLineaLayout;
import com.youth.banner.Banner;

public final class HomeMyBookBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerMyBook;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeTextView goOldSystem;

  @NonNull
  public final ConstraintLayout goOldSystemConstraintLayout;

  @NonNull
  public final ShapeTextView invMyBookSearch;

  @NonNull
  public final ImageView ld;

  @NonNull
  public final ImageView myBookListTipArrow;

  @NonNull
  public final FrameLayout myBookListTipBgId;

  @NonNull
  public final ImageView myBookListTipClose;

  @NonNull
  public final MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout;

  @NonNull
  public final RecyclerView rvMyBookList;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private HomeMyBookBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerMyBook,
      @NonNull ImageView close, @NonNull ShapeTextView goOldSystem,
      @NonNull ConstraintLayout goOldSystemConstraintLayout,
      @NonNull ShapeTextView invMyBookSearch, @NonNull ImageView ld,
      @NonNull ImageView myBookListTipArrow, @NonNull FrameLayout myBookListTipBgId,
      @NonNull ImageView myBookListTipClose,
      @NonNull MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout,
      @NonNull RecyclerView rvMyBookList, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.bannerMyBook = bannerMyBook;
    this.close = close;
    this.goOldSystem = goOldSystem;
    this.goOldSystemConstraintLayout = goOldSystemConstraintLayout;
    this.invMyBookSearch = invMyBookSearch;
    this.ld = ld;
    this.myBookListTipArrow = myBookListTipArrow;
    this.myBookListTipBgId = myBookListTipBgId;
    this.myBookListTipClose = myBookListTipClose;
    this.myClickStyleShapeLineaLayout = myClickStyleShapeLineaLayout;
    this.rvMyBookList = rvMyBookList;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a container, and the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. Passing false keeps the
    // return value as the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.home_my_book, parent, false);
    // The root is attached only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyBookBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id holds the view that was not
    // found. Success returns from inside the block, so the code after it runs only on failure.
    // When several views are missing, the one reported is the first in this order, e.g. a missing
    // close is reported even if tip_text is also missing.
    missingId: {
      id = R.id.banner_my_book;
      Banner bannerMyBook = ViewBindings.findChildViewById(rootView, id);
      if (bannerMyBook == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_old_system;
      ShapeTextView goOldSystem = ViewBindings.findChildViewById(rootView, id);
      if (goOldSystem == null) {
        break missingId;
      }

      id = R.id.go_old_system_constraintLayout;
      ConstraintLayout goOldSystemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (goOldSystemConstraintLayout == null) {
        break missingId;
      }

      id = R.id.inv_my_book_search;
      ShapeTextView invMyBookSearch = ViewBindings.findChildViewById(rootView, id);
      if (invMyBookSearch == null) {
        break missingId;
      }

      id = R.id.ld;
      ImageView ld = ViewBindings.findChildViewById(rootView, id);
      if (ld == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_arrow;
      ImageView myBookListTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipArrow == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_bg_id;
      FrameLayout myBookListTipBgId = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipBgId == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_close;
      ImageView myBookListTipClose = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipClose == null) {
        break missingId;
      }

      id = R.id.myClickStyleShapeLineaLayout;
      MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout = ViewBindings.findChildViewById(rootView, id);
      if (myClickStyleShapeLineaLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_book_list;
      RecyclerView rvMyBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyBookList == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeMyBookBinding((ConstraintLayout) rootView, bannerMyBook, close, goOldSystem,
          goOldSystemConstraintLayout, invMyBookSearch, ld, myBookListTipArrow, myBookListTipBgId,
          myBookListTipClose, myClickStyleShapeLineaLayout, rvMyBookList, tipText);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
