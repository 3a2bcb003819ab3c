/*
 * Inflates or wraps the custom_wait_dialog layout and exposes its LinearLayout root and a single
 * ImageView, gifLoader. bind resolves that one id and either returns the binding or throws naming
 * the missing id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class CustomWaitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifLoader;

  private CustomWaitDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifLoader) {
    this.rootView = rootView;
    this.gifLoader = gifLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and attachToParent is false, so the root is
    // neither attached nor given LayoutParams by a container. Passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.custom_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWaitDialogBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      ImageView gifLoader = ViewBindings.findChildViewById(rootView, R.id.gifLoader);
      if (gifLoader == null) {
        id = R.id.gifLoader;
        break missingId;
      }
      // Reached only when gifLoader was found; the cast requires the layout root to be a
      // LinearLayout.
      return new CustomWaitDialogBinding((LinearLayout) rootView, gifLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
