/*
 * Wraps a layout with a LinearLayout root that contains a title bar, one ShapeTextView and three
 * TextViews, and exposes each as a final field. The inflate overloads produce the tree and call
 * bind. bind finds the five views by ID in a fixed order and, at the first one it cannot find,
 * throws with that ID's name. Once built, the binding holds no other state and is not modified.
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

public final class SongchengFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barSettimgMain;

  @NonNull
  public final ShapeTextView tvSettingLogout;

  @NonNull
  public final TextView tvSettingPhoneAccount;

  @NonNull
  public final TextView tvSettingVersion;

  @NonNull
  public final TextView tvSettingWechatAccount;

  private SongchengFragmentBinding(@NonNull LinearLayout rootView,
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
  public static SongchengFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongchengFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so bind receives the layout's LinearLayout root rather than
    // parent. A true attachToParent then adds the root by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.songcheng_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongchengFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run title bar, logout text, then the three account and version texts. Because id
    // is set before each one, the first null leaves its ID for the exception thrown after the
    // block.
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

      // All five views were found. The cast requires the top element of songcheng_fragment to be a
      // LinearLayout.
      return new SongchengFragmentBinding((LinearLayout) rootView, barSettimgMain, tvSettingLogout,
          tvSettingPhoneAccount, tvSettingVersion, tvSettingWechatAccount);
    }
    // For example, a layout without tv_setting_version yields com.h5.hunlihu:id/tv_setting_version
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
