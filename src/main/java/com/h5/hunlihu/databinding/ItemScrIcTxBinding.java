/*
 * Binds R.layout.item_scr_ic_tx, whose root is a RelativeLayout holding one ImageView and one
 * TextView, to typed fields. inflate creates the tree and passes it to bind. bind looks up the two
 * children by id and throws a NullPointerException naming the first missing one.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class ItemScrIcTxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView posterCategoryIcBottomArIcId;

  @NonNull
  public final TextView posterItemIcTx;

  /**
   * Private, so only bind creates instances, after both lookups have returned non-null.
   */
  private ItemScrIcTxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView posterCategoryIcBottomArIcId, @NonNull TextView posterItemIcTx) {
    this.rootView = rootView;
    this.posterCategoryIcBottomArIcId = posterCategoryIcBottomArIcId;
    this.posterItemIcTx = posterItemIcTx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrIcTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrIcTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to the addView
    // below. That addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scr_ic_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrIcTxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only two lookups run. If the image view is missing, the text view is never searched and the
    // error names poster_category_ic_bottom_ar_ic_id.
    missingId: {
      id = R.id.poster_category_ic_bottom_ar_ic_id;
      ImageView posterCategoryIcBottomArIcId = ViewBindings.findChildViewById(rootView, id);
      if (posterCategoryIcBottomArIcId == null) {
        break missingId;
      }

      id = R.id.poster_item_ic_tx;
      TextView posterItemIcTx = ViewBindings.findChildViewById(rootView, id);
      if (posterItemIcTx == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemScrIcTxBinding((RelativeLayout) rootView, posterCategoryIcBottomArIcId,
          posterItemIcTx);
    }
    // The label is left only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
