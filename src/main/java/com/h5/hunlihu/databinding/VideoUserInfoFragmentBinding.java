/*
 * Binds the views of the video_user_info_fragment layout to eleven typed fields. The inflate
 * methods create the layout and pass its root to bind, which can also be called on an existing
 * tree. bind looks up each view in a fixed order and throws, naming the first id it cannot find. A
 * built instance thus never holds a null view.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class VideoUserInfoFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView ivVideoUserInfoPhoto;

  @NonNull
  public final LinearLayout llUserInfoServerContainer;

  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout6;

  @NonNull
  public final ImageView shapeTextView2;

  @NonNull
  public final TextView tvVideoUserInfoCollectionCenter;

  @NonNull
  public final TextView tvVideoUserInfoCustomerCenter;

  @NonNull
  public final TextView tvVideoUserInfoName;

  @NonNull
  public final TextView tvVideoUserInfoRecycleCenter;

  @NonNull
  public final TextView tvVideoUserInfoVipCenter;

  /**
   * Private, so bind is the only caller and every argument has passed its null check.
   */
  private VideoUserInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar commTopBar, @NonNull ImageView imageView17,
      @NonNull ImageView ivVideoUserInfoPhoto, @NonNull LinearLayout llUserInfoServerContainer,
      @NonNull ShapeConstraintLayout shapeConstraintLayout6, @NonNull ImageView shapeTextView2,
      @NonNull TextView tvVideoUserInfoCollectionCenter,
      @NonNull TextView tvVideoUserInfoCustomerCenter, @NonNull TextView tvVideoUserInfoName,
      @NonNull TextView tvVideoUserInfoRecycleCenter, @NonNull TextView tvVideoUserInfoVipCenter) {
    this.rootView = rootView;
    this.commTopBar = commTopBar;
    this.imageView17 = imageView17;
    this.ivVideoUserInfoPhoto = ivVideoUserInfoPhoto;
    this.llUserInfoServerContainer = llUserInfoServerContainer;
    this.shapeConstraintLayout6 = shapeConstraintLayout6;
    this.shapeTextView2 = shapeTextView2;
    this.tvVideoUserInfoCollectionCenter = tvVideoUserInfoCollectionCenter;
    this.tvVideoUserInfoCustomerCenter = tvVideoUserInfoCustomerCenter;
    this.tvVideoUserInfoName = tvVideoUserInfoName;
    this.tvVideoUserInfoRecycleCenter = tvVideoUserInfoRecycleCenter;
    this.tvVideoUserInfoVipCenter = tvVideoUserInfoVipCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters from a parent apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching stays false so the returned view
    // is the layout root that bind needs.
    View root = inflater.inflate(R.layout.video_user_info_fragment, parent, false);
    // Attaching by hand requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root with all eleven ids somewhere below it.
   */
  @NonNull
  public static VideoUserInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared before the block so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      // Each id is stored before its lookup. The first absent view ends the block, and its id
      // reaches the error message.
      id = R.id.comm_top_bar;
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.iv_video_user_info_photo;
      ImageView ivVideoUserInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoUserInfoPhoto == null) {
        break missingId;
      }

      id = R.id.ll_user_info_server_container;
      LinearLayout llUserInfoServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoServerContainer == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout6;
      ShapeConstraintLayout shapeConstraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout6 == null) {
        break missingId;
      }

      id = R.id.shapeTextView2;
      ImageView shapeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView2 == null) {
        break missingId;
      }

      id = R.id.tv_video_user_info_collection_center;
      TextView tvVideoUserInfoCollectionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserInfoCollectionCenter == null) {
        break missingId;
      }

      id = R.id.tv_video_user_info_customer_center;
      TextView tvVideoUserInfoCustomerCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserInfoCustomerCenter == null) {
        break missingId;
      }

      id = R.id.tv_video_user_info_name;
      TextView tvVideoUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserInfoName == null) {
        break missingId;
      }

      id = R.id.tv_video_user_info_recycle_center;
      TextView tvVideoUserInfoRecycleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserInfoRecycleCenter == null) {
        break missingId;
      }

      id = R.id.tv_video_user_info_vip_center;
      TextView tvVideoUserInfoVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserInfoVipCenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; any other root type throws a ClassCastException
      // at this point.
      return new VideoUserInfoFragmentBinding((ConstraintLayout) rootView, commTopBar, imageView17,
          ivVideoUserInfoPhoto, llUserInfoServerContainer, shapeConstraintLayout6, shapeTextView2,
          tvVideoUserInfoCollectionCenter, tvVideoUserInfoCustomerCenter, tvVideoUserInfoName,
          tvVideoUserInfoRecycleCenter, tvVideoUserInfoVipCenter);
    }
    // Converts the id to its resource name. For example, a missing tv_video_user_info_name gives a
    // name ending in :id/tv_video_user_info_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
