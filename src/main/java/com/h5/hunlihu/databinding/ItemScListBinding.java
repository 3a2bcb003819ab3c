/*
 * Binds R.layout.item_sc_list to three ShapeTextView fields and two TextView fields under a
 * ShapeConstraintLayout root. inflate builds the tree, optionally adds it to a parent, then calls
 * bind. bind resolves each id in order and returns a new binding only when none is missing.
 * Otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemScListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView scListDel;

  @NonNull
  public final ShapeTextView scListShare;

  @NonNull
  public final ShapeTextView scListYl;

  @NonNull
  public final TextView scListYs;

  @NonNull
  public final TextView tvItemScTitle;

  private ItemScListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView scListDel, @NonNull ShapeTextView scListShare,
      @NonNull ShapeTextView scListYl, @NonNull TextView scListYs, @NonNull TextView tvItemScTitle) {
    this.rootView = rootView;
    this.scListDel = scListDel;
    this.scListShare = scListShare;
    this.scListYl = scListYl;
    this.scListYs = scListYs;
    this.tvItemScTitle = tvItemScTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params. It also means a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the return below is reached only when all
    // five views exist.
    missingId: {
      id = R.id.sc_list_del;
      ShapeTextView scListDel = ViewBindings.findChildViewById(rootView, id);
      if (scListDel == null) {
        break missingId;
      }

      id = R.id.sc_list_share;
      ShapeTextView scListShare = ViewBindings.findChildViewById(rootView, id);
      if (scListShare == null) {
        break missingId;
      }

      id = R.id.sc_list_yl;
      ShapeTextView scListYl = ViewBindings.findChildViewById(rootView, id);
      if (scListYl == null) {
        break missingId;
      }

      id = R.id.sc_list_ys;
      TextView scListYs = ViewBindings.findChildViewById(rootView, id);
      if (scListYs == null) {
        break missingId;
      }

      id = R.id.tv_item_sc_title;
      TextView tvItemScTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemScTitle == null) {
        break missingId;
      }

      // The cast assumes the root element of item_sc_list is a ShapeConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ItemScListBinding((ShapeConstraintLayout) rootView, scListDel, scListShare, scListYl,
          scListYs, tvItemScTitle);
    }
    // Example: if sc_list_yl is absent, id holds R.id.sc_list_yl and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
