/*
 * Binds R.layout.item_remove_ad to five typed TextView fields under a ShapeConstraintLayout root.
 * inflate creates the tree and delegates to bind. bind fetches each child by id in declaration
 * order and builds the instance only after all five are non-null. On the first lookup that finds
 * nothing, it stops and throws a NullPointerException carrying that id's resource name.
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

public final class ItemRemoveAdBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvItemRemoveAdChange;

  @NonNull
  public final TextView tvItemRemoveAdCreateTime;

  @NonNull
  public final TextView tvItemRemoveAdCreateType;

  @NonNull
  public final TextView tvItemRemoveAdLost;

  @NonNull
  public final TextView tvItemRemoveAdTitle;

  /**
   * Reached only from bind once every lookup has succeeded, so each stored field is non-null for
   * the object's lifetime.
   */
  private ItemRemoveAdBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvItemRemoveAdChange, @NonNull TextView tvItemRemoveAdCreateTime,
      @NonNull TextView tvItemRemoveAdCreateType, @NonNull TextView tvItemRemoveAdLost,
      @NonNull TextView tvItemRemoveAdTitle) {
    this.rootView = rootView;
    this.tvItemRemoveAdChange = tvItemRemoveAdChange;
    this.tvItemRemoveAdCreateTime = tvItemRemoveAdCreateTime;
    this.tvItemRemoveAdCreateType = tvItemRemoveAdCreateType;
    this.tvItemRemoveAdLost = tvItemRemoveAdLost;
    this.tvItemRemoveAdTitle = tvItemRemoveAdTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; the explicit addView performs the
    // attach, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_remove_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written. If two views were missing, only the earlier id, such as
    // tv_item_remove_ad_change before tv_item_remove_ad_lost, appears in the error.
    missingId: {
      id = R.id.tv_item_remove_ad_change;
      TextView tvItemRemoveAdChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveAdChange == null) {
        break missingId;
      }

      id = R.id.tv_item_remove_ad_create_time;
      TextView tvItemRemoveAdCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveAdCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_item_remove_ad_create_type;
      TextView tvItemRemoveAdCreateType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveAdCreateType == null) {
        break missingId;
      }

      id = R.id.tv_item_remove_ad_lost;
      TextView tvItemRemoveAdLost = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveAdLost == null) {
        break missingId;
      }

      id = R.id.tv_item_remove_ad_title;
      TextView tvItemRemoveAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveAdTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeConstraintLayout; a different root type
      // fails with ClassCastException instead of the missing-id message.
      return new ItemRemoveAdBinding((ShapeConstraintLayout) rootView, tvItemRemoveAdChange,
          tvItemRemoveAdCreateTime, tvItemRemoveAdCreateType, tvItemRemoveAdLost,
          tvItemRemoveAdTitle);
    }
    // Reached only through a break, so id always names the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
