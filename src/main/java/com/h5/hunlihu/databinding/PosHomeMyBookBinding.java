/*
 * Inflates the pos_home_my_book layout and holds its ConstraintLayout root and twelve ID-tagged
 * child views as typed final fields. Both inflate overloads end in bind. bind looks up each
 * required ID in a fixed order. It then either builds the instance through the private constructor
 * or throws an exception naming the first ID it could not find. Callers keep the binding and reach
 * views through its fields instead of repeating findViewById.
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

public final class PosHomeMyBookBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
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

  private PosHomeMyBookBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerMyBook,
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

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosHomeMyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosHomeMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root itself rather than the parent. A
    // non-null parent still lets the inflater create layout params that match that parent.
    View root = inflater.inflate(R.layout.pos_home_my_book, parent, false);
    // Attaching happens by hand after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all twelve IDs below; otherwise the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static PosHomeMyBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found and skips the later checks. For example, if banner_my_book resolves but
    // close does not, id is R.id.close and the message names close.
    missingId: {
      id = R.id.banner_my_book;
      // findChildViewById searches the views inside rootView, so a match on rootView's own ID
      // would not count.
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

      return new PosHomeMyBookBinding((ConstraintLayout) rootView, bannerMyBook, close, goOldSystem,
          goOldSystemConstraintLayout, invMyBookSearch, ld, myBookListTipArrow, myBookListTipBgId,
          myBookListTipClose, myClickStyleShapeLineaLayout, rvMyBookList, tipText);
    }
    // The String reuses the label's name, which Java allows because labels have their own
    // namespace. getResourceName turns the int ID into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
