/*
 * Binds the item_wedding_wa layout to twelve typed child references plus its ShapeConstraintLayout
 * root. Each inflate overload creates the layout, optionally attaches it to a parent, and
 * delegates to bind. bind checks the children in a fixed order and stops at the first missing id
 * with a NullPointerException that names it, so a returned binding never holds a null reference. A
 * single binding serves one tree, so reusing an item view means reusing its binding rather than
 * calling bind again.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemWeddingWaBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the layout root's class so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView bt;

  @NonNull
  public final ShapeTextView fzwa;

  @NonNull
  public final ShapeImageView ivMv;

  /**
   * Looked up by id among the descendants like the other fields, so it is a nested
   * ShapeConstraintLayout and not the root.
   */
  @NonNull
  public final ShapeConstraintLayout ivMvShapeConstraintLayout;

  @NonNull
  public final ShapeImageView ivPosInv;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView nr;

  /**
   * The list view itself only; its adapter and layout manager are not configured by this class.
   */
  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final ImageView sc;

  @NonNull
  public final ShapeTextView symb;

  @NonNull
  public final ShapeImageView waTx;

  @NonNull
  public final ShapeTextView wafx;

  /**
   * Private, so only bind can build an instance, and only after all twelve lookups have succeeded.
   */
  private ItemWeddingWaBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView bt,
      @NonNull ShapeTextView fzwa, @NonNull ShapeImageView ivMv,
      @NonNull ShapeConstraintLayout ivMvShapeConstraintLayout,
      @NonNull ShapeImageView ivPosInv, @NonNull LinearLayout linearLayout5, @NonNull TextView nr,
      @NonNull RecyclerView rvImgs, @NonNull ImageView sc, @NonNull ShapeTextView symb,
      @NonNull ShapeImageView waTx, @NonNull ShapeTextView wafx) {
    this.rootView = rootView;
    this.bt = bt;
    this.fzwa = fzwa;
    this.ivMv = ivMv;
    this.ivMvShapeConstraintLayout = ivMvShapeConstraintLayout;
    this.ivPosInv = ivPosInv;
    this.linearLayout5 = linearLayout5;
    this.nr = nr;
    this.rvImgs = rvImgs;
    this.sc = sc;
    this.symb = symb;
    this.waTx = waTx;
    this.wafx = wafx;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeddingWaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeddingWaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, which bind
    // requires; the parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_wedding_wa, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeddingWaBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a break leaves id holding the failing lookup's id; for
    // example, if bt, fzwa and iv_mv are found but iv_mv_shapeConstraintLayout is not, the error
    // reports iv_mv_shapeConstraintLayout and no later id is checked.
    missingId: {
      id = R.id.bt;
      TextView bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.fzwa;
      ShapeTextView fzwa = ViewBindings.findChildViewById(rootView, id);
      if (fzwa == null) {
        break missingId;
      }

      id = R.id.iv_mv;
      ShapeImageView ivMv = ViewBindings.findChildViewById(rootView, id);
      if (ivMv == null) {
        break missingId;
      }

      id = R.id.iv_mv_shapeConstraintLayout;
      ShapeConstraintLayout ivMvShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivMvShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_pos_inv;
      ShapeImageView ivPosInv = ViewBindings.findChildViewById(rootView, id);
      if (ivPosInv == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.nr;
      TextView nr = ViewBindings.findChildViewById(rootView, id);
      if (nr == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      // The generic return is cast to RecyclerView on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking to the error.
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.sc;
      ImageView sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.symb;
      ShapeTextView symb = ViewBindings.findChildViewById(rootView, id);
      if (symb == null) {
        break missingId;
      }

      id = R.id.wa_tx;
      ShapeImageView waTx = ViewBindings.findChildViewById(rootView, id);
      if (waTx == null) {
        break missingId;
      }

      id = R.id.wafx;
      ShapeTextView wafx = ViewBindings.findChildViewById(rootView, id);
      if (wafx == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root of the tree is not a
      // ShapeConstraintLayout.
      return new ItemWeddingWaBinding((ShapeConstraintLayout) rootView, bt, fzwa, ivMv,
          ivMvShapeConstraintLayout, ivPosInv, linearLayout5, nr, rvImgs, sc, symb, waTx, wafx);
    }
    // The numeric id is mapped back to its resource name so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
