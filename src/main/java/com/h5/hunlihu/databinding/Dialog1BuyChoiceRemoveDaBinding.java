/*
 * Inflates or wraps the dialog1_buy_choice_remove_da layout and exposes its ShapeConstraintLayout
 * root and eleven child views as final fields: six TextViews and five ImageViews. Both inflate
 * overloads end in bind. bind checks the eleven ids in declaration order, stops at the first
 * missing one and throws with its resource name. Otherwise it builds an instance in which every
 * field is non-null, and the binding holds nothing but these view references.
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

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class Dialog1BuyChoiceRemoveDaBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView bTips;

  @NonNull
  public final ImageView buy;

  @NonNull
  public final TextView ckhy;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBuyChoiceRemoveAdWhatAd;

  /**
   * This field and tvDialogChoiceRemoveAdPay are ImageViews even though their ids begin with tv_,
   * so setText is not available on them.
   */
  @NonNull
  public final ImageView tvDialogChoiceRemoveAdCancel;

  @NonNull
  public final ImageView tvDialogChoiceRemoveAdPay;

  @NonNull
  public final TextView tvDialogChoiceRemoveAdStatement;

  @NonNull
  public final TextView ycgm;

  /**
   * Parameter order must match the argument order at the single call in bind. The TextView and
   * ImageView parameters are interleaved, so a swapped pair of the same type, such as img1 and
   * img2, would still compile but bind the wrong views.
   */
  private Dialog1BuyChoiceRemoveDaBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView bTips, @NonNull ImageView buy, @NonNull TextView ckhy,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull TextView textView2,
      @NonNull TextView tvBuyChoiceRemoveAdWhatAd,
      @NonNull ImageView tvDialogChoiceRemoveAdCancel,
      @NonNull ImageView tvDialogChoiceRemoveAdPay,
      @NonNull TextView tvDialogChoiceRemoveAdStatement, @NonNull TextView ycgm) {
    this.rootView = rootView;
    this.bTips = bTips;
    this.buy = buy;
    this.ckhy = ckhy;
    this.img1 = img1;
    this.img2 = img2;
    this.textView2 = textView2;
    this.tvBuyChoiceRemoveAdWhatAd = tvBuyChoiceRemoveAdWhatAd;
    this.tvDialogChoiceRemoveAdCancel = tvDialogChoiceRemoveAdCancel;
    this.tvDialogChoiceRemoveAdPay = tvDialogChoiceRemoveAdPay;
    this.tvDialogChoiceRemoveAdStatement = tvDialogChoiceRemoveAdStatement;
    this.ycgm = ycgm;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog1BuyChoiceRemoveDaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog1BuyChoiceRemoveDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the inflater only uses parent
    // for LayoutParams and the returned root is the layout's own ShapeConstraintLayout.
    View root = inflater.inflate(R.layout.dialog1_buy_choice_remove_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog1BuyChoiceRemoveDaBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      // For example, if the layout defines every view except ycgm, all ten earlier lookups
      // succeed, the eleventh breaks out, and the message names id/ycgm. If b_tips is also
      // missing, b_tips is reported instead, since it is checked first.
      TextView bTips = ViewBindings.findChildViewById(rootView, R.id.b_tips);
      if (bTips == null) {
        id = R.id.b_tips;
        break missingId;
      }
      ImageView buy = ViewBindings.findChildViewById(rootView, R.id.buy);
      if (buy == null) {
        id = R.id.buy;
        break missingId;
      }
      TextView ckhy = ViewBindings.findChildViewById(rootView, R.id.ckhy);
      if (ckhy == null) {
        id = R.id.ckhy;
        break missingId;
      }
      ImageView img1 = ViewBindings.findChildViewById(rootView, R.id.img1);
      if (img1 == null) {
        id = R.id.img1;
        break missingId;
      }
      ImageView img2 = ViewBindings.findChildViewById(rootView, R.id.img2);
      if (img2 == null) {
        id = R.id.img2;
        break missingId;
      }
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }
      TextView tvBuyChoiceRemoveAdWhatAd = ViewBindings.findChildViewById(rootView, R.id.tv_buy_choice_remove_ad_what_ad);
      if (tvBuyChoiceRemoveAdWhatAd == null) {
        id = R.id.tv_buy_choice_remove_ad_what_ad;
        break missingId;
      }
      ImageView tvDialogChoiceRemoveAdCancel = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_choice_remove_ad_cancel);
      if (tvDialogChoiceRemoveAdCancel == null) {
        id = R.id.tv_dialog_choice_remove_ad_cancel;
        break missingId;
      }
      ImageView tvDialogChoiceRemoveAdPay = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_choice_remove_ad_pay);
      if (tvDialogChoiceRemoveAdPay == null) {
        id = R.id.tv_dialog_choice_remove_ad_pay;
        break missingId;
      }
      TextView tvDialogChoiceRemoveAdStatement = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_choice_remove_ad_statement);
      if (tvDialogChoiceRemoveAdStatement == null) {
        id = R.id.tv_dialog_choice_remove_ad_statement;
        break missingId;
      }
      TextView ycgm = ViewBindings.findChildViewById(rootView, R.id.ycgm);
      if (ycgm == null) {
        id = R.id.ycgm;
        break missingId;
      }
      // The cast assumes the root is a ShapeConstraintLayout; a root of another type passes every
      // lookup and then fails here with ClassCastException.
      return new Dialog1BuyChoiceRemoveDaBinding((ShapeConstraintLayout) rootView, bTips, buy, ckhy,
          img1, img2, textView2, tvBuyChoiceRemoveAdWhatAd, tvDialogChoiceRemoveAdCancel,
          tvDialogChoiceRemoveAdPay, tvDialogChoiceRemoveAdStatement, ycgm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
