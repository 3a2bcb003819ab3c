/*
 * Inflates or wraps the coupon_center_activity layout and exposes its ShapeConstraintLayout root
 * and ten child views as final typed fields: six ImageViews, two TextViews, a
 * MyClickStyleShapeLineaLayout and a ViewPager. Either inflate overload builds the tree and passes
 * it to bind. bind checks every child in declaration order and throws on the first one absent, so
 * an instance exists only when all ten were found. Callers work on the views directly through
 * these fields, which keep the same view objects for the binding's lifetime.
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
import androidx.viewpager.widget.ViewPager;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.brivolio.customview.viewGroup.MyClickStyleShapeLineaLayout;

public final class CouponCenterActivityBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView couponCenterIc1;

  @NonNull
  public final ImageView couponCenterIc2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivCouponCenterBack;

  @NonNull
  public final ImageView ivUserInfoHead;

  @NonNull
  public final MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout;

  @NonNull
  public final TextView tvUserAdtimes;

  /**
   * Typed as ImageView, so TextView calls such as setText are not available on it even though its
   * id begins with tv_.
   */
  @NonNull
  public final ImageView tvUserAdtimesWh;

  @NonNull
  public final TextView tvUserInfoAccountNumber;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so it is driven by a PagerAdapter
   * despite the vp2 in its name.
   */
  @NonNull
  public final ViewPager vp2CouponCenterMain;

  private CouponCenterActivityBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView couponCenterIc1, @NonNull ImageView couponCenterIc2,
      @NonNull ImageView imageView3, @NonNull ImageView ivCouponCenterBack,
      @NonNull ImageView ivUserInfoHead,
      @NonNull MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout,
      @NonNull TextView tvUserAdtimes, @NonNull ImageView tvUserAdtimesWh,
      @NonNull TextView tvUserInfoAccountNumber, @NonNull ViewPager vp2CouponCenterMain) {
    this.rootView = rootView;
    this.couponCenterIc1 = couponCenterIc1;
    this.couponCenterIc2 = couponCenterIc2;
    this.imageView3 = imageView3;
    this.ivCouponCenterBack = ivCouponCenterBack;
    this.ivUserInfoHead = ivUserInfoHead;
    this.myClickStyleShapeLineaLayout = myClickStyleShapeLineaLayout;
    this.tvUserAdtimes = tvUserAdtimes;
    this.tvUserAdtimesWh = tvUserAdtimesWh;
    this.tvUserInfoAccountNumber = tvUserInfoAccountNumber;
    this.vp2CouponCenterMain = vp2CouponCenterMain;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called as inflate(inflater, container, false), the result must be added by the caller. With
    // true, it is added at the end of container's child list, since addView without an index
    // appends.
    View root = inflater.inflate(R.layout.coupon_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCenterActivityBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView. The ten lookups stop at the first
      // failure, so a layout lacking iv_user_info_head stops at the fifth check without looking up
      // the remaining five.
      ImageView couponCenterIc1 = ViewBindings.findChildViewById(rootView, R.id.coupon_center_ic1);
      if (couponCenterIc1 == null) {
        id = R.id.coupon_center_ic1;
        break missingId;
      }
      ImageView couponCenterIc2 = ViewBindings.findChildViewById(rootView, R.id.coupon_center_ic2);
      if (couponCenterIc2 == null) {
        id = R.id.coupon_center_ic2;
        break missingId;
      }
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }
      ImageView ivCouponCenterBack = ViewBindings.findChildViewById(rootView, R.id.iv_coupon_center_back);
      if (ivCouponCenterBack == null) {
        id = R.id.iv_coupon_center_back;
        break missingId;
      }
      ImageView ivUserInfoHead = ViewBindings.findChildViewById(rootView, R.id.iv_user_info_head);
      if (ivUserInfoHead == null) {
        id = R.id.iv_user_info_head;
        break missingId;
      }
      MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout = ViewBindings.findChildViewById(rootView, R.id.myClickStyleShapeLineaLayout);
      if (myClickStyleShapeLineaLayout == null) {
        id = R.id.myClickStyleShapeLineaLayout;
        break missingId;
      }
      TextView tvUserAdtimes = ViewBindings.findChildViewById(rootView, R.id.tv_user_adtimes);
      if (tvUserAdtimes == null) {
        id = R.id.tv_user_adtimes;
        break missingId;
      }
      ImageView tvUserAdtimesWh = ViewBindings.findChildViewById(rootView, R.id.tv_user_adtimes_wh);
      if (tvUserAdtimesWh == null) {
        id = R.id.tv_user_adtimes_wh;
        break missingId;
      }
      TextView tvUserInfoAccountNumber = ViewBindings.findChildViewById(rootView, R.id.tv_user_info_account_number);
      if (tvUserInfoAccountNumber == null) {
        id = R.id.tv_user_info_account_number;
        break missingId;
      }
      ViewPager vp2CouponCenterMain = ViewBindings.findChildViewById(rootView, R.id.vp2_coupon_center_main);
      if (vp2CouponCenterMain == null) {
        id = R.id.vp2_coupon_center_main;
        break missingId;
      }
      // The cast assumes the root view is a ShapeConstraintLayout; a different root throws
      // ClassCastException after all ten lookups have passed.
      return new CouponCenterActivityBinding((ShapeConstraintLayout) rootView, couponCenterIc1,
          couponCenterIc2, imageView3, ivCouponCenterBack, ivUserInfoHead, myClickStyleShapeLineaLayout,
          tvUserAdtimes, tvUserAdtimesWh, tvUserInfoAccountNumber, vp2CouponCenterMain);
    }
    // Reached only through a break, at which point id holds the first absent id and its resource
    // name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
