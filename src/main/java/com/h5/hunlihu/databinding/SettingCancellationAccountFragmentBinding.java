/*
 * Binds the setting_cancellation_account_fragment layout to its title bar, two tip TextViews and a
 * ShapeTextView. inflate loads the layout without the inflater attaching it, optionally adds it to
 * a parent, and delegates to bind. bind resolves the children in the order bar, tip, ensure, tips,
 * and throws a NullPointerException naming the first missing id. The root LinearLayout is exposed
 * twice: through getRoot and through llCancellationAccountContainer.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class SettingCancellationAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barCancellationAccount;

  /**
   * Same object as getRoot. It is taken from the root cast, not from a child lookup, so bind never
   * reports it missing.
   */
  @NonNull
  public final LinearLayout llCancellationAccountContainer;

  @NonNull
  public final TextView tvCancellationAccountTip;

  @NonNull
  public final ShapeTextView tvSettingCancellationEnsure;

  @NonNull
  public final TextView tvSettingCancellationTips;

  private SettingCancellationAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barCancellationAccount,
      @NonNull LinearLayout llCancellationAccountContainer,
      @NonNull TextView tvCancellationAccountTip,
      @NonNull ShapeTextView tvSettingCancellationEnsure,
      @NonNull TextView tvSettingCancellationTips) {
    this.rootView = rootView;
    this.barCancellationAccount = barCancellationAccount;
    this.llCancellationAccountContainer = llCancellationAccountContainer;
    this.tvCancellationAccountTip = tvCancellationAccountTip;
    this.tvSettingCancellationEnsure = tvSettingCancellationEnsure;
    this.tvSettingCancellationTips = tvSettingCancellationTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCancellationAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCancellationAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. Attaching happens only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_cancellation_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCancellationAccountFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar_cancellation_account;
      TitleBar barCancellationAccount = ViewBindings.findChildViewById(rootView, id);
      if (barCancellationAccount == null) {
        break missingId;
      }

      // This cast runs after the title bar check but before the remaining lookups. A
      // non-LinearLayout root therefore throws ClassCastException even if later children are
      // missing, but a missing bar still yields the NullPointerException first.
      LinearLayout llCancellationAccountContainer = (LinearLayout) rootView;

      id = R.id.tv_cancellation_account_tip;
      TextView tvCancellationAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_setting_cancellation_ensure;
      // This view must be a ShapeTextView; a plain TextView carrying this id throws
      // ClassCastException on assignment.
      ShapeTextView tvSettingCancellationEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCancellationEnsure == null) {
        break missingId;
      }

      id = R.id.tv_setting_cancellation_tips;
      TextView tvSettingCancellationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCancellationTips == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so getRoot() and
      // llCancellationAccountContainer are identical.
      return new SettingCancellationAccountFragmentBinding((LinearLayout) rootView,
          barCancellationAccount, llCancellationAccountContainer, tvCancellationAccountTip,
          tvSettingCancellationEnsure, tvSettingCancellationTips);
    }
    // Example: with tv_setting_cancellation_ensure absent, id still holds that value when the
    // block is left, so its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
