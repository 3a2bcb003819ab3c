/*
 * Binds the setting_fragment layout, a LinearLayout root with a TitleBar, a ShapeTextView and
 * three TextViews. inflate loads the layout, adds it to the parent only when asked and only
 * through its own addView call, then hands the root to bind. bind checks the five children in
 * declaration order and returns a binding only when all exist. Otherwise it throws
 * NullPointerException with the first missing resource name.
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

public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Spelled the same as the bar_settimg_main id it is bound to; bind looks it up by that exact id.
   */
  @NonNull
  public final TitleBar barSettimgMain;

  /**
   * Typed as ShapeTextView rather than TextView, so the view with tv_setting_logout must be that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvSettingLogout;

  @NonNull
  public final TextView tvSettingPhoneAccount;

  @NonNull
  public final TextView tvSettingVersion;

  @NonNull
  public final TextView tvSettingWechatAccount;

  private SettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barSettimgMain, @NonNull ShapeTextView tvSettingLogout,
      @NonNull TextView tvSettingPhoneAccount, @NonNull TextView tvSettingVersion,
      @NonNull TextView tvSettingWechatAccount) {
    this.rootView = rootView;
    this.barSettimgMain = barSettimgMain;
    this.tvSettingLogout = tvSettingLogout;
    this.tvSettingPhoneAccount = tvSettingPhoneAccount;
    this.tvSettingVersion = tvSettingVersion;
    this.tvSettingWechatAccount = tvSettingWechatAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attachToParent is true the next step calls addView, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id left at the failing resource.
    // Success leaves only through the return at its end.
    missingId: {
      id = R.id.bar_settimg_main;
      TitleBar barSettimgMain = ViewBindings.findChildViewById(rootView, id);
      if (barSettimgMain == null) {
        break missingId;
      }

      id = R.id.tv_setting_logout;
      ShapeTextView tvSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLogout == null) {
        break missingId;
      }

      id = R.id.tv_setting_phone_account;
      TextView tvSettingPhoneAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPhoneAccount == null) {
        break missingId;
      }

      id = R.id.tv_setting_version;
      TextView tvSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVersion == null) {
        break missingId;
      }

      id = R.id.tv_setting_wechat_account;
      TextView tvSettingWechatAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingWechatAccount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new SettingFragmentBinding((LinearLayout) rootView, barSettimgMain, tvSettingLogout,
          tvSettingPhoneAccount, tvSettingVersion, tvSettingWechatAccount);
    }
    // Resources are consulted only on this failure path; a successful bind never resolves a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
