/*
 * Inflates or wraps the custom_crop_layout layout, exposing its LinearLayout root with two
 * Buttons, cancel and confirm, and two ImageButtons, rotateLeft and rotateRight. Both inflate
 * overloads pass the new tree to bind. bind resolves the four ids in order and either returns an
 * instance with every field set or throws naming the first absent id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class CustomCropLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageButton rotateLeft;

  @NonNull
  public final ImageButton rotateRight;

  private CustomCropLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull ImageButton rotateLeft, @NonNull ImageButton rotateRight) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false even when attachToParent is true, so the returned binding
    // always wraps the layout's own root. The manual addView then attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCropLayoutBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      // findChildViewById has a generic return type, so a view of the wrong type at this id fails
      // differently. It surfaces as a ClassCastException on assignment, not as a missing-view
      // error.
      Button cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      Button confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        id = R.id.confirm;
        break missingId;
      }
      ImageButton rotateLeft = ViewBindings.findChildViewById(rootView, R.id.rotate_left);
      if (rotateLeft == null) {
        id = R.id.rotate_left;
        break missingId;
      }
      ImageButton rotateRight = ViewBindings.findChildViewById(rootView, R.id.rotate_right);
      if (rotateRight == null) {
        id = R.id.rotate_right;
        break missingId;
      }
      return new CustomCropLayoutBinding((LinearLayout) rootView, cancel, confirm, rotateLeft,
          rotateRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
