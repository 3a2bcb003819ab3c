/*
 * Holds the Banner and the two LinearLayoutCompat containers of the head_video_home_recommend
 * layout, whose root is itself a LinearLayoutCompat. Each inflate method creates the views and
 * calls bind. bind looks up each child by ID and builds the binding only when all three exist, and
 * otherwise throws NullPointerException naming the first ID it could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.youth.banner.Banner;

public final class HeadVideoHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner bannerVideoHomeHead;

  @NonNull
  public final LinearLayoutCompat llContainer01;

  @NonNull
  public final LinearLayoutCompat llContainer02;

  private HeadVideoHomeRecommendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Banner bannerVideoHomeHead, @NonNull LinearLayoutCompat llContainer01,
      @NonNull LinearLayoutCompat llContainer02) {
    this.rootView = rootView;
    this.bannerVideoHomeHead = bannerVideoHomeHead;
    this.llContainer01 = llContainer01;
    this.llContainer02 = llContainer02;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadVideoHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadVideoHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The addView call below
    // does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.head_video_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadVideoHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The order is banner, then ll_container_01, then ll_container_02. A missing banner ends the
    // search at once, with id holding R.id.banner_video_home_head, and neither container is
    // searched.
    missingId: {
      id = R.id.banner_video_home_head;
      Banner bannerVideoHomeHead = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideoHomeHead == null) {
        break missingId;
      }

      id = R.id.ll_container_01;
      LinearLayoutCompat llContainer01 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer01 == null) {
        break missingId;
      }

      id = R.id.ll_container_02;
      LinearLayoutCompat llContainer02 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer02 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all three children were found. A
      // root of another type throws ClassCastException rather than the missing-view error.
      return new HeadVideoHomeRecommendBinding((LinearLayoutCompat) rootView, bannerVideoHomeHead,
          llContainer01, llContainer02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
