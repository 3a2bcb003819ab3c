/*
 * Turns the password-change layout into one object holding its LinearLayout root and five widgets:
 * a title bar, two ShapeEditText inputs and two ShapeTextViews. The inflate overloads build the
 * view tree and pass it to bind. bind finds each widget by ID under the root, then either returns
 * the filled object or throws, naming the first ID it could not find. All fields are final and set
 * once in the private constructor, so a binding does not change after bind returns.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class SettingModifyPasswordFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind fills it by casting the given view, so a layout whose top
   * element is not a LinearLayout fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barModifyPassword;

  @NonNull
  public final ShapeEditText etModifyEnsureNewPassword;

  @NonNull
  public final ShapeEditText etModifyNewPassword;

  @NonNull
  public final ShapeTextView tvModifyPasswordCancellation;

  @NonNull
  public final ShapeTextView tvModifyPasswordEnsure;

  private SettingModifyPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barModifyPassword, @NonNull ShapeEditText etModifyEnsureNewPassword,
      @NonNull ShapeEditText etModifyNewPassword,
      @NonNull ShapeTextView tvModifyPasswordCancellation,
      @NonNull ShapeTextView tvModifyPasswordEnsure) {
    this.rootView = rootView;
    this.barModifyPassword = barModifyPassword;
    this.etModifyEnsureNewPassword = etModifyEnsureNewPassword;
    this.etModifyNewPassword = etModifyNewPassword;
    this.tvModifyPasswordCancellation = tvModifyPasswordCancellation;
    this.tvModifyPasswordEnsure = tvModifyPasswordEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingModifyPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like passing a null parent and false: nothing is attached, and layout_ attributes on
    // the root element, which need a parent to be read, are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingModifyPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs. A given parent only supplies layout params. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.setting_modify_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingModifyPasswordFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view's
    // ID. For example, if only et_modify_new_password is missing, the first two finds succeed and
    // the third breaks with that ID.
    missingId: {
      id = R.id.bar_modify_password;
      TitleBar barModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (barModifyPassword == null) {
        break missingId;
      }

      id = R.id.et_modify_ensure_new_password;
      ShapeEditText etModifyEnsureNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etModifyEnsureNewPassword == null) {
        break missingId;
      }

      id = R.id.et_modify_new_password;
      ShapeEditText etModifyNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etModifyNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_modify_password_cancellation;
      ShapeTextView tvModifyPasswordCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPasswordCancellation == null) {
        break missingId;
      }

      id = R.id.tv_modify_password_ensure;
      ShapeTextView tvModifyPasswordEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPasswordEnsure == null) {
        break missingId;
      }

      return new SettingModifyPasswordFragmentBinding((LinearLayout) rootView, barModifyPassword,
          etModifyEnsureNewPassword, etModifyNewPassword, tvModifyPasswordCancellation,
          tvModifyPasswordEnsure);
    }
    // Gives the message a readable name such as com.h5.hunlihu:id/et_modify_new_password instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
