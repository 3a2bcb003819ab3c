/*
 * Binds the activity_person_vip_benefit_compares layout: a TitleBar, a content ImageView, a
 * LinearLayoutCompat and two ShapeTextViews under a ConstraintLayout root. inflate creates the
 * tree, and bind looks up the five children by id in declaration order. The binding is built only
 * when all five are present; otherwise bind throws a NullPointerException naming the first missing
 * id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPersonVipBenefitComparesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final ImageView ivPersonVipBenefitComparesContent;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final ShapeTextView tvVipCenterBussesVip;

  @NonNull
  public final ShapeTextView tvVipCenterPersonVip;

  /**
   * Private, so a binding can only come from bind, which guarantees that none of the five views is
   * null.
   */
  private ActivityPersonVipBenefitComparesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar commTopBar, @NonNull ImageView ivPersonVipBenefitComparesContent,
      @NonNull LinearLayoutCompat linearLayoutCompat3,
      @NonNull ShapeTextView tvVipCenterBussesVip,
      @NonNull ShapeTextView tvVipCenterPersonVip) {
    this.rootView = rootView;
    this.commTopBar = commTopBar;
    this.ivPersonVipBenefitComparesContent = ivPersonVipBenefitComparesContent;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.tvVipCenterBussesVip = tvVipCenterBussesVip;
    this.tvVipCenterPersonVip = tvVipCenterPersonVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonVipBenefitComparesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonVipBenefitComparesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_vip_benefit_compares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonVipBenefitComparesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if linearLayoutCompat3 is absent, the third lookup breaks out with id still set to
    // R.id.linearLayoutCompat3, and the two ShapeTextViews are never searched.
    missingId: {
      id = R.id.comm_top_bar;
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

      id = R.id.iv_person_vip_benefit_compares_content;
      ImageView ivPersonVipBenefitComparesContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonVipBenefitComparesContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_center_busses_vip;
      ShapeTextView tvVipCenterBussesVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenterBussesVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_center_person_vip;
      ShapeTextView tvVipCenterPersonVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenterPersonVip == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityPersonVipBenefitComparesBinding((ConstraintLayout) rootView, commTopBar,
          ivPersonVipBenefitComparesContent, linearLayoutCompat3, tvVipCenterBussesVip,
          tvVipCenterPersonVip);
    }
    // Converts the id left by the failed lookup into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
