/*
 * Binds R.layout.item_search_template, a ShapeFrameLayout root with one ShapeTextView child, to a
 * typed field. inflate creates the tree and calls bind. bind finds the child by id and builds the
 * binding, or throws a NullPointerException naming tv_search_template_item when it is absent.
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
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemSearchTemplateBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ShapeTextView tvSearchTemplateItem;

  private ItemSearchTemplateBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ShapeTextView tvSearchTemplateItem) {
    this.rootView = rootView;
    this.tvSearchTemplateItem = tvSearchTemplateItem;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from the parent. addView
    // then attaches only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The only failure this block can report is the single lookup below, so the error always names
    // that id.
    missingId: {
      id = R.id.tv_search_template_item;
      ShapeTextView tvSearchTemplateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTemplateItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapeFrameLayout; another root type throws
      // ClassCastException.
      return new ItemSearchTemplateBinding((ShapeFrameLayout) rootView, tvSearchTemplateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
