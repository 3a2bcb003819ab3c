/*
 * Binds an order-row layout rooted in a ShapeConstraintLayout to three TextView children. inflate
 * builds the view tree and calls bind. bind looks up the three ids in a fixed order and returns
 * the binding only when all exist, otherwise throwing an exception that names the first missing
 * id. Since the constructor is private, each returned instance has all three references set to
 * real views.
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

public final class ItemQueryOrderBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvItemQueryPrice;

  @NonNull
  public final TextView tvItemQueryTime;

  @NonNull
  public final TextView tvItemQueryTitle;

  /**
   * Receives the three text views in the order in which bind resolves them. Only bind calls it, so
   * no argument is null.
   */
  private ItemQueryOrderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvItemQueryPrice, @NonNull TextView tvItemQueryTime,
      @NonNull TextView tvItemQueryTitle) {
    this.rootView = rootView;
    this.tvItemQueryPrice = tvItemQueryPrice;
    this.tvItemQueryTime = tvItemQueryTime;
    this.tvItemQueryTitle = tvItemQueryTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout parameters,
    // and addView attaches it only on request. A null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.item_query_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_item_query_price;
      TextView tvItemQueryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQueryPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_query_time;
      TextView tvItemQueryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQueryTime == null) {
        break missingId;
      }

      id = R.id.tv_item_query_title;
      TextView tvItemQueryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQueryTitle == null) {
        break missingId;
      }

      return new ItemQueryOrderBinding((ShapeConstraintLayout) rootView, tvItemQueryPrice,
          tvItemQueryTime, tvItemQueryTitle);
    }
    // Converts the recorded id into its full resource name for the message, so only the first
    // absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
