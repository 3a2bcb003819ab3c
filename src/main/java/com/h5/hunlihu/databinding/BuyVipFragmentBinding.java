/*
 * Ties the buy_vip_fragment layout to a typed holder: a LinearLayout root plus twenty-one child
 * views, each kept in a final field. Callers get an instance through either inflate overload,
 * which inflates the layout and hands the root to bind, or they call bind directly on a view they
 * already have. bind looks up every child id under the root in field order. Only when all are
 * present does it pass them to the private constructor; otherwise it throws, naming the first
 * missing id. The instance holds no other state, so one binding serves one inflated view tree.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;

@SuppressWarnings("unused")
public final class BuyVipFragmentBinding implements ViewBinding {
  /**
   * Root of the layout. bind fills it by casting the view it is given, so a root that is not a
   * LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and set once from bind, which only builds an instance
   * after finding every one, so none is null while the instance exists.
   */
  @NonNull
  public final GridLayout glBuyVupFeatureContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView ivBuyVipFeatures01;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ShapeLinearLayout llBuyVipType01;

  @NonNull
  public final ShapeLinearLayout llBuyVipType02;

  @NonNull
  public final ShapeLinearLayout llBuyVipType03;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvBuyVipAgreement;

  @NonNull
  public final TextView tvBuyVipDesc01;

  @NonNull
  public final TextView tvBuyVipDesc02;

  @NonNull
  public final TextView tvBuyVipDesc03;

  @NonNull
  public final TextView tvBuyVipDescript;

  @NonNull
  public final TextView tvBuyVipName;

  @NonNull
  public final TextView tvBuyVipOriginPrice01;

  @NonNull
  public final TextView tvBuyVipOriginPrice02;

  @NonNull
  public final TextView tvBuyVipOriginPrice03;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private BuyVipFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout glBuyVupFeatureContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull TextView ivBuyVipFeatures01,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ShapeLinearLayout llBuyVipType01,
      @NonNull ShapeLinearLayout llBuyVipType02, @NonNull ShapeLinearLayout llBuyVipType03,
      @NonNull TextView textView17, @NonNull TextView tvBuyVipAgreement,
      @NonNull TextView tvBuyVipDesc01, @NonNull TextView tvBuyVipDesc02,
      @NonNull TextView tvBuyVipDesc03, @NonNull TextView tvBuyVipDescript,
      @NonNull TextView tvBuyVipName, @NonNull TextView tvBuyVipOriginPrice01,
      @NonNull TextView tvBuyVipOriginPrice02, @NonNull TextView tvBuyVipOriginPrice03) {
    this.rootView = rootView;
    this.glBuyVupFeatureContainer = glBuyVupFeatureContainer;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivBuyVipFeatures01 = ivBuyVipFeatures01;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llBuyVipType01 = llBuyVipType01;
    this.llBuyVipType02 = llBuyVipType02;
    this.llBuyVipType03 = llBuyVipType03;
    this.textView17 = textView17;
    this.tvBuyVipAgreement = tvBuyVipAgreement;
    this.tvBuyVipDesc01 = tvBuyVipDesc01;
    this.tvBuyVipDesc02 = tvBuyVipDesc02;
    this.tvBuyVipDesc03 = tvBuyVipDesc03;
    this.tvBuyVipDescript = tvBuyVipDescript;
    this.tvBuyVipName = tvBuyVipName;
    this.tvBuyVipOriginPrice01 = tvBuyVipOriginPrice01;
    this.tvBuyVipOriginPrice02 = tvBuyVipOriginPrice02;
    this.tvBuyVipOriginPrice03 = tvBuyVipOriginPrice03;
  }

  /**
   * Returns the same root view that was passed to bind, typed as LinearLayout rather than the
   * plain View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not resolved against any container, and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static BuyVipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent, yet still returns the layout's own root rather than parent, which is what
    // bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.buy_vip_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in field order, and after a break the later ids are not checked. The constructor
    // call at the end of the block is reached only when all twenty-one views are found.
    missingId: {
      id = R.id.gl_buy_vup_feature_container;
      // findChildViewById returns null when the id is not found below rootView, and that null is
      // what triggers each break.
      GridLayout glBuyVupFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (glBuyVupFeatureContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_buy_vip_features_01;
      TextView ivBuyVipFeatures01 = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVipFeatures01 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip_type_01;
      ShapeLinearLayout llBuyVipType01 = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipType01 == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip_type_02;
      ShapeLinearLayout llBuyVipType02 = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipType02 == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip_type_03;
      ShapeLinearLayout llBuyVipType03 = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipType03 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_agreement;
      TextView tvBuyVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_desc_01;
      TextView tvBuyVipDesc01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipDesc01 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_desc_02;
      TextView tvBuyVipDesc02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipDesc02 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_desc_03;
      TextView tvBuyVipDesc03 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipDesc03 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_descript;
      TextView tvBuyVipDescript = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipDescript == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_name;
      TextView tvBuyVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipName == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_origin_price_01;
      TextView tvBuyVipOriginPrice01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipOriginPrice01 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_origin_price_02;
      TextView tvBuyVipOriginPrice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipOriginPrice02 == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_origin_price_03;
      TextView tvBuyVipOriginPrice03 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipOriginPrice03 == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The arguments must stay in the constructor's
      // parameter order: many share a type, so a swap would still compile but would put views in
      // the wrong fields.
      return new BuyVipFragmentBinding((LinearLayout) rootView, glBuyVupFeatureContainer, imageView,
          imageView2, imageView4, imageView5, imageView6, ivBuyVipFeatures01, linearLayoutCompat,
          llBuyVipType01, llBuyVipType02, llBuyVipType03, textView17, tvBuyVipAgreement,
          tvBuyVipDesc01, tvBuyVipDesc02, tvBuyVipDesc03, tvBuyVipDescript, tvBuyVipName,
          tvBuyVipOriginPrice01, tvBuyVipOriginPrice02, tvBuyVipOriginPrice03);
    }
    // Example: if imageView2 is absent, id still holds R.id.imageView2 when the block is left.
    // getResourceName then yields a name of the form package:id/imageView2, and the message reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
