/*
 * Gives typed access to the fourteen views of the user_login_account_login_fragment layout under a
 * ScrollView root: two ShapeEditText inputs, two ImageViews, a LinearLayout, seven TextViews, one
 * ShapeTextView and a TitleBar. inflate builds the hierarchy and hands its root to bind, which may
 * also be called directly on an existing root. bind resolves every id in a fixed order and either
 * returns a holder with all fields set or throws naming the first id it could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class UserLoginAccountLoginFragmentBinding implements ViewBinding {

	/**
	 * Returned by getRoot; bind casts the incoming root to ScrollView, so the layout's top element
	 * has to be a ScrollView.
	 */
	@NonNull
	private final ScrollView rootView;

	@NonNull
	public final ShapeEditText etAccountLoginNumber;

	@NonNull
	public final ShapeEditText etAccountLoginPasscode;

	@NonNull
	public final ImageView imageView7;

	@NonNull
	public final ImageView ivCommClearMsg;

	@NonNull
	public final LinearLayout linearLayout7;

	@NonNull
	public final TextView textView11;

	@NonNull
	public final TextView tvAccountBackToRegistered;

	@NonNull
	public final TextView tvAccountForgetPassword;

	@NonNull
	public final TextView tvAccountLoginCantLogin;

	@NonNull
	public final TextView tvLoginAccount;

	@NonNull
	public final ShapeTextView tvLoginEnsure;

	@NonNull
	public final TextView tvLoginOneKey;

	@NonNull
	public final TitleBar tvLoginTitle;

	@NonNull
	public final TextView tvLoginWechat;

	private UserLoginAccountLoginFragmentBinding(@NonNull ScrollView rootView,
			@NonNull ShapeEditText etAccountLoginNumber,
			@NonNull ShapeEditText etAccountLoginPasscode, @NonNull ImageView imageView7,
			@NonNull ImageView ivCommClearMsg, @NonNull LinearLayout linearLayout7,
			@NonNull TextView textView11, @NonNull TextView tvAccountBackToRegistered,
			@NonNull TextView tvAccountForgetPassword, @NonNull TextView tvAccountLoginCantLogin,
			@NonNull TextView tvLoginAccount, @NonNull ShapeTextView tvLoginEnsure,
			@NonNull TextView tvLoginOneKey, @NonNull TitleBar tvLoginTitle,
			@NonNull TextView tvLoginWechat) {
		this.rootView = rootView;
		this.etAccountLoginNumber = etAccountLoginNumber;
		this.etAccountLoginPasscode = etAccountLoginPasscode;
		this.imageView7 = imageView7;
		this.ivCommClearMsg = ivCommClearMsg;
		this.linearLayout7 = linearLayout7;
		this.textView11 = textView11;
		this.tvAccountBackToRegistered = tvAccountBackToRegistered;
		this.tvAccountForgetPassword = tvAccountForgetPassword;
		this.tvAccountLoginCantLogin = tvAccountLoginCantLogin;
		this.tvLoginAccount = tvLoginAccount;
		this.tvLoginEnsure = tvLoginEnsure;
		this.tvLoginOneKey = tvLoginOneKey;
		this.tvLoginTitle = tvLoginTitle;
		this.tvLoginWechat = tvLoginWechat;
	}

	/**
	 * Narrows the return type to ScrollView so callers can use scrolling methods on the root
	 * without casting.
	 */
	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static UserLoginAccountLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut for a detached root with no parent; the caller adds the root to a container
		// itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserLoginAccountLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here so that adding to the parent happens only through
		// addView below; passing true for attachToParent with a null parent fails at that call.
		View root = inflater.inflate(R.layout.user_login_account_login_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Every inflation goes through bind, so a layout missing any of the fourteen ids throws
		// here rather than producing a holder with empty fields.
		return bind(root);
	}

	@NonNull
	public static UserLoginAccountLoginFragmentBinding bind(@NonNull View rootView) {
		int id;
		// Each step sets id before its lookup and leaves the labeled block on a null result;
		// reaching the end of the block means all fourteen views were found.
		missingId: {
			id = R.id.et_account_login_number;
			ShapeEditText etAccountLoginNumber = ViewBindings.findChildViewById(rootView, id);
			if (etAccountLoginNumber == null) {
				break missingId;
			}

			id = R.id.et_account_login_passcode;
			ShapeEditText etAccountLoginPasscode = ViewBindings.findChildViewById(rootView, id);
			if (etAccountLoginPasscode == null) {
				break missingId;
			}

			id = R.id.imageView7;
			ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
			if (imageView7 == null) {
				break missingId;
			}

			id = R.id.iv_comm_clear_msg;
			ImageView ivCommClearMsg = ViewBindings.findChildViewById(rootView, id);
			if (ivCommClearMsg == null) {
				break missingId;
			}

			// The lookup's result type is taken from the variable it is assigned to, so a view of
			// another class under this id throws ClassCastException here instead of taking the
			// missing-id path.
			id = R.id.linearLayout7;
			LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
			if (linearLayout7 == null) {
				break missingId;
			}

			id = R.id.textView11;
			TextView textView11 = ViewBindings.findChildViewById(rootView, id);
			if (textView11 == null) {
				break missingId;
			}

			id = R.id.tv_account_backToRegistered;
			TextView tvAccountBackToRegistered = ViewBindings.findChildViewById(rootView, id);
			if (tvAccountBackToRegistered == null) {
				break missingId;
			}

			id = R.id.tv_account_forget_password;
			TextView tvAccountForgetPassword = ViewBindings.findChildViewById(rootView, id);
			if (tvAccountForgetPassword == null) {
				break missingId;
			}

			id = R.id.tv_account_login_cant_login;
			TextView tvAccountLoginCantLogin = ViewBindings.findChildViewById(rootView, id);
			if (tvAccountLoginCantLogin == null) {
				break missingId;
			}

			id = R.id.tv_login_account;
			TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginAccount == null) {
				break missingId;
			}

			id = R.id.tv_login_ensure;
			ShapeTextView tvLoginEnsure = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginEnsure == null) {
				break missingId;
			}

			id = R.id.tv_login_one_key;
			TextView tvLoginOneKey = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginOneKey == null) {
				break missingId;
			}

			id = R.id.tv_login_title;
			TitleBar tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginTitle == null) {
				break missingId;
			}

			id = R.id.tv_login_wechat;
			TextView tvLoginWechat = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginWechat == null) {
				break missingId;
			}

			// Arguments must follow the constructor's parameter order; several are plain
			// TextViews, so swapping two of them still compiles but binds those fields to the
			// wrong views.
			return new UserLoginAccountLoginFragmentBinding((ScrollView) rootView,
					etAccountLoginNumber, etAccountLoginPasscode, imageView7, ivCommClearMsg,
					linearLayout7, textView11, tvAccountBackToRegistered, tvAccountForgetPassword,
					tvAccountLoginCantLogin, tvLoginAccount, tvLoginEnsure, tvLoginOneKey,
					tvLoginTitle, tvLoginWechat);
		}
		// id is the one whose lookup returned null; getResourceName turns it into the full
		// package:type/name form used in the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
