/*
 * Wraps the one_key_activity layout, a RelativeLayout root with one required TextView child. bind
 * finds that child by ID or throws a NullPointerException naming the ID.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class OneKeyActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLoginOnekeyOtherLogin;

  private OneKeyActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLoginOnekeyOtherLogin) {
    this.rootView = rootView;
    this.tvLoginOnekeyOtherLogin = tvLoginOnekeyOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.one_key_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block has only two exits: returning a binding, or breaking with id still holding
    // R.id.tv_login_onekey_other_login.
    missingId: {
      id = R.id.tv_login_onekey_other_login;
      TextView tvLoginOnekeyOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOnekeyOtherLogin == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new OneKeyActivityBinding((RelativeLayout) rootView, tvLoginOnekeyOtherLogin);
    }
    // getResourceName gives a "package:id/tv_login_onekey_other_login" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
