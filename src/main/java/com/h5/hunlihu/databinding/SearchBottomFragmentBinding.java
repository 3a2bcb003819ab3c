/*
 * Inflates or binds the search_bottom_fragment layout, whose root is a ShapeConstraintLayout, and
 * exposes its ShapeRecyclerView and ShapeLinearLayout. Both inflate overloads build the tree and
 * then call bind, which finds the two views in order and throws NullPointerException naming the
 * first ID it cannot find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;

public final class SearchBottomFragmentBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, so bind's cast fails with ClassCastException if the layout
   * root is a plain ConstraintLayout or any other type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final ShapeLinearLayout topLinearLayout;

  private SearchBottomFragmentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeRecyclerView recyclerView, @NonNull ShapeLinearLayout topLinearLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topLinearLayout = topLinearLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root; addView then attaches
    // it only if asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.search_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBottomFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_linearLayout;
      ShapeLinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      // Reached only when both recyclerView and top_linearLayout were found under the root.
      return new SearchBottomFragmentBinding((ShapeConstraintLayout) rootView, recyclerView,
          topLinearLayout);
    }
    // If recyclerView is missing the check of top_linearLayout never runs, and the message gives
    // the resource name of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
