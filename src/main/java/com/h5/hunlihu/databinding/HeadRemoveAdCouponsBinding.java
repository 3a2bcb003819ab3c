/*
 * Binds the six child views (three ImageViews and three TextViews) of the head_remove_ad_coupons
 * layout, rooted in a ConstraintLayout, to final public fields. The two inflate methods build the
 * view tree and hand it to bind, and bind may also be called directly on a view inflated
 * elsewhere. The fields are set once in the private constructor, which only bind calls, and only
 * after every lookup has succeeded.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class HeadRemoveAdCouponsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the given view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView ivQueryOrderFreeJuan;

  @NonNull
  public final ImageView ivQueryOrderFreeJuanHead;

  @NonNull
  public final TextView tvHeadRemoveAdAccount;

  @NonNull
  public final TextView tvHeadRemoveAdBuy;

  @NonNull
  public final TextView tvHeadRemoveAdSurplus;

  private HeadRemoveAdCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView12, @NonNull ImageView ivQueryOrderFreeJuan,
      @NonNull ImageView ivQueryOrderFreeJuanHead, @NonNull TextView tvHeadRemoveAdAccount,
      @NonNull TextView tvHeadRemoveAdBuy, @NonNull TextView tvHeadRemoveAdSurplus) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.ivQueryOrderFreeJuan = ivQueryOrderFreeJuan;
    this.ivQueryOrderFreeJuanHead = ivQueryOrderFreeJuanHead;
    this.tvHeadRemoveAdAccount = tvHeadRemoveAdAccount;
    this.tvHeadRemoveAdBuy = tvHeadRemoveAdBuy;
    this.tvHeadRemoveAdSurplus = tvHeadRemoveAdSurplus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadRemoveAdCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadRemoveAdCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_remove_ad_coupons, parent, false);
    // The view was inflated unattached, so passing attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadRemoveAdCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order. If both iv_query_order_free_juan and tv_head_remove_ad_buy are
    // absent, the break at the second lookup means only the former is reported.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.iv_query_order_free_juan;
      ImageView ivQueryOrderFreeJuan = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryOrderFreeJuan == null) {
        break missingId;
      }

      id = R.id.iv_query_order_free_juan_head;
      ImageView ivQueryOrderFreeJuanHead = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryOrderFreeJuanHead == null) {
        break missingId;
      }

      id = R.id.tv_head_remove_ad_account;
      TextView tvHeadRemoveAdAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadRemoveAdAccount == null) {
        break missingId;
      }

      id = R.id.tv_head_remove_ad_buy;
      TextView tvHeadRemoveAdBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadRemoveAdBuy == null) {
        break missingId;
      }

      id = R.id.tv_head_remove_ad_surplus;
      TextView tvHeadRemoveAdSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadRemoveAdSurplus == null) {
        break missingId;
      }

      return new HeadRemoveAdCouponsBinding((ConstraintLayout) rootView, imageView12,
          ivQueryOrderFreeJuan, ivQueryOrderFreeJuanHead, tvHeadRemoveAdAccount, tvHeadRemoveAdBuy,
          tvHeadRemoveAdSurplus);
    }
    // Runs only after a break. getResourceName turns id, which still holds the failed lookup's ID,
    // into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
