/*
 * Binds a layout whose FrameLayout root contains one required ImageView, so a binding is either
 * fully populated or not created at all. inflate creates the tree and hands it to bind, which
 * checks for the image by ID before building the object.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class StartPagerAgreementActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView startPagerBackground;

  private StartPagerAgreementActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView startPagerBackground) {
    this.rootView = rootView;
    this.startPagerBackground = startPagerBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPagerAgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPagerAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so bind receives the FrameLayout root. A
    // true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.start_pager_agreement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPagerAgreementActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here means start_pager_background was not found under the
    // root, and the message then names that ID.
    missingId: {
      id = R.id.start_pager_background;
      ImageView startPagerBackground = ViewBindings.findChildViewById(rootView, id);
      if (startPagerBackground == null) {
        break missingId;
      }

      // The cast assumes start_pager_agreement_activity has a FrameLayout at its top.
      return new StartPagerAgreementActivityBinding((FrameLayout) rootView, startPagerBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
