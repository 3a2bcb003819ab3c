/*
 * Binds R.layout.item_search_data_bottom, a ShapeConstraintLayout root with one
 * ObserverScrollHozScrollView child, to a typed field. inflate builds the tree and calls bind.
 * bind looks up the single child by id and throws a NullPointerException naming it if absent.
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
import com.brivolio.customview.viewGroup.ObserverScrollHozScrollView;

public final class ItemSearchDataBottomBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Looked up by id beneath the root, never taken from the root itself.
   */
  @NonNull
  public final ObserverScrollHozScrollView searchItemDataContainer;

  private ItemSearchDataBottomBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ObserverScrollHozScrollView searchItemDataContainer) {
    this.rootView = rootView;
    this.searchItemDataContainer = searchItemDataContainer;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDataBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDataBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params; attachToParent then
    // decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_data_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDataBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the error path always means search_item_data_container was
    // not found.
    missingId: {
      id = R.id.search_item_data_container;
      ObserverScrollHozScrollView searchItemDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchItemDataContainer == null) {
        break missingId;
      }

      // The cast requires the root element to be a ShapeConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ItemSearchDataBottomBinding((ShapeConstraintLayout) rootView,
          searchItemDataContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
