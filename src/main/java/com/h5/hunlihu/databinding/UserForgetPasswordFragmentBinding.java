/*
 * Gives typed access to the views of the user_forget_password_fragment layout: four ShapeEditText
 * inputs, two ImageViews, a TitleBar and two ShapeTextViews under a ConstraintLayout root. Callers
 * either inflate the layout through inflate, which passes the new root to bind, or pass an
 * existing root straight to bind. bind looks up every view by id and builds the holder only when
 * all nine are found, so every public field is non-null once an instance exists.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class UserForgetPasswordFragmentBinding implements ViewBinding {

	/**
	 * Top view of the layout; bind casts the root it is given to ConstraintLayout, so a root of
	 * any other type fails there with a ClassCastException.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ShapeEditText etForgetPasswordEnsureNewPassword;

	@NonNull
	public final ShapeEditText etForgetPasswordInputCode;

	@NonNull
	public final ShapeEditText etForgetPasswordNewPassword;

	@NonNull
	public final ShapeEditText etForgetPasswordNumber;

	@NonNull
	public final ImageView imageView7;

	@NonNull
	public final ImageView ivCommClearMsg;

	@NonNull
	public final TitleBar titleBar2;

	@NonNull
	public final ShapeTextView tvForgetPasswordEnsure;

	@NonNull
	public final ShapeTextView tvForgetPasswordGetCode;

	/**
	 * Private, so instances come only from bind, which calls it after every lookup has returned a
	 * non-null view.
	 */
	private UserForgetPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull ShapeEditText etForgetPasswordEnsureNewPassword,
			@NonNull ShapeEditText etForgetPasswordInputCode,
			@NonNull ShapeEditText etForgetPasswordNewPassword,
			@NonNull ShapeEditText etForgetPasswordNumber, @NonNull ImageView imageView7,
			@NonNull ImageView ivCommClearMsg, @NonNull TitleBar titleBar2,
			@NonNull ShapeTextView tvForgetPasswordEnsure,
			@NonNull ShapeTextView tvForgetPasswordGetCode) {
		this.rootView = rootView;
		this.etForgetPasswordEnsureNewPassword = etForgetPasswordEnsureNewPassword;
		this.etForgetPasswordInputCode = etForgetPasswordInputCode;
		this.etForgetPasswordNewPassword = etForgetPasswordNewPassword;
		this.etForgetPasswordNumber = etForgetPasswordNumber;
		this.imageView7 = imageView7;
		this.ivCommClearMsg = ivCommClearMsg;
		this.titleBar2 = titleBar2;
		this.tvForgetPasswordEnsure = tvForgetPasswordEnsure;
		this.tvForgetPasswordGetCode = tvForgetPasswordGetCode;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static UserForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and no attachment, so the root's layout_ attributes are not
		// applied against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, so the parent only supplies layout params for
		// the root; attaching is done by addView below, which means passing true for
		// attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.user_forget_password_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static UserForgetPasswordFragmentBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its id in id first and breaks out of this labeled block on a null
		// result, so the code after the block knows which id failed; the success path returns from
		// inside the block.
		missingId: {
			id = R.id.et_forget_password_ensure_NewPassword;
			ShapeEditText etForgetPasswordEnsureNewPassword = ViewBindings.findChildViewById(rootView, id);
			if (etForgetPasswordEnsureNewPassword == null) {
				break missingId;
			}

			id = R.id.et_forget_password_input_code;
			ShapeEditText etForgetPasswordInputCode = ViewBindings.findChildViewById(rootView, id);
			if (etForgetPasswordInputCode == null) {
				break missingId;
			}

			id = R.id.et_forget_password_newPassword;
			ShapeEditText etForgetPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
			if (etForgetPasswordNewPassword == null) {
				break missingId;
			}

			id = R.id.et_forget_password_number;
			ShapeEditText etForgetPasswordNumber = ViewBindings.findChildViewById(rootView, id);
			if (etForgetPasswordNumber == null) {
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

			id = R.id.titleBar2;
			TitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
			if (titleBar2 == null) {
				break missingId;
			}

			id = R.id.tv_forget_password_ensure;
			ShapeTextView tvForgetPasswordEnsure = ViewBindings.findChildViewById(rootView, id);
			if (tvForgetPasswordEnsure == null) {
				break missingId;
			}

			id = R.id.tv_forget_password_get_code;
			ShapeTextView tvForgetPasswordGetCode = ViewBindings.findChildViewById(rootView, id);
			if (tvForgetPasswordGetCode == null) {
				break missingId;
			}

			return new UserForgetPasswordFragmentBinding((ConstraintLayout) rootView,
					etForgetPasswordEnsureNewPassword, etForgetPasswordInputCode,
					etForgetPasswordNewPassword, etForgetPasswordNumber, imageView7, ivCommClearMsg,
					titleBar2, tvForgetPasswordEnsure, tvForgetPasswordGetCode);
		}
		// id still holds the last id tried; for example, if the first two views are found and
		// et_forget_password_newPassword is absent, the message ends with that id's full resource
		// name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
