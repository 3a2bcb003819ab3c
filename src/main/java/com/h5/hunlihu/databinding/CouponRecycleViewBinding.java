/*
 * Inflates or wraps the coupon__recycle_view layout and exposes its LinearLayout root, a
 * RecyclerView and a TextView. Inflation leads into bind, which looks up both children by id and
 * either builds the binding or throws naming the missing id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class CouponRecycleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvComm;

  @NonNull
  public final TextView tvCouponTips;

  private CouponRecycleViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvComm,
      @NonNull TextView tvCouponTips) {
    this.rootView = rootView;
    this.rvComm = rvComm;
    this.tvCouponTips = tvCouponTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name carries a double underscore, and the reference must match that resource name
    // exactly.
    View root = inflater.inflate(R.layout.coupon__recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponRecycleViewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      // rv_comm is also the id looked up by the other recycler bindings here. Each lookup is
      // limited to the rootView passed in, so only this layout's instance is found. Because this
      // id is checked first, a layout missing both views reports rv_comm.
      RecyclerView rvComm = ViewBindings.findChildViewById(rootView, R.id.rv_comm);
      if (rvComm == null) {
        id = R.id.rv_comm;
        break missingId;
      }
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_tips);
      if (tvCouponTips == null) {
        id = R.id.tv_coupon_tips;
        break missingId;
      }
      return new CouponRecycleViewBinding((LinearLayout) rootView, rvComm, tvCouponTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
