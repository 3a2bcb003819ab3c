/*
 * Binds the bind_phone_fragment layout into a holder with its ConstraintLayout root and thirteen
 * child views: two ShapeEditText inputs, five ShapeTextViews, a TitleBar, three TextViews and two
 * ImageViews. Construction goes only through inflate, which inflates and delegates, or through
 * bind. bind checks the thirteen IDs in declaration order and throws a NullPointerException naming
 * the first absent one. The fields are final, so a reinflated layout needs a new holder.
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
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class BindPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bdsj;

  @NonNull
  public final ShapeEditText etPhoneLoginCode;

  @NonNull
  public final ShapeEditText etPhoneLoginNumber;

  @NonNull
  public final TextView gjfl;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView loginTopBg;

  @NonNull
  public final ShapeTextView noSdCode;

  @NonNull
  public final ShapeTextView tvChoiceCountry;

  @NonNull
  public final ShapeTextView tvLoginEnsure;

  @NonNull
  public final ShapeTextView tvLoginGetCode;

  /**
   * Typed as TitleBar, not a text view. bind assigns the lookup for tv_login_title to this type.
   */
  @NonNull
  public final TitleBar tvLoginTitle;

  @NonNull
  public final TextView tvLoginVersion;

  @NonNull
  public final ShapeTextView tvPhoneLoginCantLogin;

  /**
   * Private, so every instance comes from bind with all thirteen views already confirmed non-null.
   */
  private BindPhoneFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bdsj,
      @NonNull ShapeEditText etPhoneLoginCode, @NonNull ShapeEditText etPhoneLoginNumber,
      @NonNull TextView gjfl, @NonNull ImageView imageView6, @NonNull ImageView loginTopBg,
      @NonNull ShapeTextView noSdCode, @NonNull ShapeTextView tvChoiceCountry,
      @NonNull ShapeTextView tvLoginEnsure, @NonNull ShapeTextView tvLoginGetCode,
      @NonNull TitleBar tvLoginTitle, @NonNull TextView tvLoginVersion,
      @NonNull ShapeTextView tvPhoneLoginCantLogin) {
    this.rootView = rootView;
    this.bdsj = bdsj;
    this.etPhoneLoginCode = etPhoneLoginCode;
    this.etPhoneLoginNumber = etPhoneLoginNumber;
    this.gjfl = gjfl;
    this.imageView6 = imageView6;
    this.loginTopBg = loginTopBg;
    this.noSdCode = noSdCode;
    this.tvChoiceCountry = tvChoiceCountry;
    this.tvLoginEnsure = tvLoginEnsure;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginVersion = tvLoginVersion;
    this.tvPhoneLoginCantLogin = tvPhoneLoginCantLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by hand below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bind_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the ID that failed, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bdsj;
      TextView bdsj = ViewBindings.findChildViewById(rootView, id);
      if (bdsj == null) {
        break missingId;
      }

      id = R.id.et_phone_login_code;
      // If the view with this ID is not a ShapeEditText, the assignment throws ClassCastException
      // instead of the missing-ID error.
      ShapeEditText etPhoneLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLoginCode == null) {
        break missingId;
      }

      id = R.id.et_phone_login_number;
      ShapeEditText etPhoneLoginNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLoginNumber == null) {
        break missingId;
      }

      id = R.id.gjfl;
      TextView gjfl = ViewBindings.findChildViewById(rootView, id);
      if (gjfl == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      ImageView loginTopBg = ViewBindings.findChildViewById(rootView, id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.no_sd_code;
      ShapeTextView noSdCode = ViewBindings.findChildViewById(rootView, id);
      if (noSdCode == null) {
        break missingId;
      }

      id = R.id.tv_choice_country;
      ShapeTextView tvChoiceCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCountry == null) {
        break missingId;
      }

      id = R.id.tv_login_ensure;
      ShapeTextView tvLoginEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginEnsure == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      ShapeTextView tvLoginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      // The result is cast to TitleBar in the same way, so a different view type under
      // tv_login_title fails with ClassCastException.
      TitleBar tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_version;
      TextView tvLoginVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVersion == null) {
        break missingId;
      }

      id = R.id.tv_phone_login_cant_login;
      ShapeTextView tvPhoneLoginCantLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLoginCantLogin == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. Only the root cast to ConstraintLayout can still throw
      // here.
      return new BindPhoneFragmentBinding((ConstraintLayout) rootView, bdsj, etPhoneLoginCode,
          etPhoneLoginNumber, gjfl, imageView6, loginTopBg, noSdCode, tvChoiceCountry,
          tvLoginEnsure, tvLoginGetCode, tvLoginTitle, tvLoginVersion, tvPhoneLoginCantLogin);
    }
    // Example: if only tv_phone_login_cant_login is absent, the twelve earlier lookups pass, id
    // ends as R.id.tv_phone_login_cant_login, and the message ends in
    // id/tv_phone_login_cant_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
