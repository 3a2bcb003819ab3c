/*
 * Holds direct references to the views of the search_bottom_item layout so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and hands the root to bind.
 * bind looks up each required child by id and throws a NullPointerException naming the first one
 * that is absent. The root is a ShapeConstraintLayout, returned both by getRoot and through the
 * searchBottomItem field.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class SearchBottomItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView more;

  @NonNull
  public final ShapeConstraintLayout searchBottomItem;

  @NonNull
  public final ShapeLinearLayout topLinearLayout;

  private SearchBottomItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView more,
      @NonNull ShapeConstraintLayout searchBottomItem,
      @NonNull ShapeLinearLayout topLinearLayout) {
    this.rootView = rootView;
    this.container = container;
    this.more = more;
    this.searchBottomItem = searchBottomItem;
    this.topLinearLayout = topLinearLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params. Attaching happens
    // in the next step, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.search_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBottomItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // This cast runs before the top_linearLayout check. A root that is not a
      // ShapeConstraintLayout therefore fails with ClassCastException even when that child is also
      // missing.
      ShapeConstraintLayout searchBottomItem = (ShapeConstraintLayout) rootView;

      id = R.id.top_linearLayout;
      ShapeLinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      return new SearchBottomItemBinding((ShapeConstraintLayout) rootView, container, more,
          searchBottomItem, topLinearLayout);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
