/*
 * Binds the search_bottom_item_item layout. inflate loads it without letting the inflater attach
 * it, optionally adds it to the parent, then bind resolves imgV, title and titleH from the root's
 * children in that order. A missing child stops the lookup at once and raises a
 * NullPointerException naming its resource, so at most one missing id is reported per call.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class SearchBottomItemItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgV;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleH;

  private SearchBottomItemItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgV, @NonNull TextView title, @NonNull TextView titleH) {
    this.rootView = rootView;
    this.imgV = imgV;
    this.title = title;
    this.titleH = titleH;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBottomItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBottomItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bottom_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBottomItemItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgV;
      // findChildViewById is generic, so the result is cast to ImageView on assignment. A view
      // with this id but another class throws ClassCastException instead of reaching the null
      // check.
      ImageView imgV = ViewBindings.findChildViewById(rootView, id);
      if (imgV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_h;
      TextView titleH = ViewBindings.findChildViewById(rootView, id);
      if (titleH == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root of any type other than
      // ShapeConstraintLayout throws ClassCastException here.
      return new SearchBottomItemItemBinding((ShapeConstraintLayout) rootView, imgV, title, titleH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
