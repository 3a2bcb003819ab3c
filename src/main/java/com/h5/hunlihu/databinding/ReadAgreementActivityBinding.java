/*
 * Inflates or binds the read_agreement_activity layout, whose root is a FrameLayout, and holds its
 * Banner and ShapeTextView as final fields. The inflate overloads build the tree and call bind,
 * which finds both views or throws naming the first missing ID.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;

public final class ReadAgreementActivityBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because the cast in bind assumes this root type; a layout with any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerStart;

  @NonNull
  public final ShapeTextView tvStart;

  private ReadAgreementActivityBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerStart,
      @NonNull ShapeTextView tvStart) {
    this.rootView = rootView;
    this.bannerStart = bannerStart;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadAgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_agreement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadAgreementActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bannerStart is checked before tvStart, so if both are missing the exception names
    // banner_start.
    missingId: {
      id = R.id.banner_start;
      Banner bannerStart = ViewBindings.findChildViewById(rootView, id);
      if (bannerStart == null) {
        break missingId;
      }

      id = R.id.tv_start;
      ShapeTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Only reached when both lookups succeed, so neither field of the new binding is null.
      return new ReadAgreementActivityBinding((FrameLayout) rootView, bannerStart, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
