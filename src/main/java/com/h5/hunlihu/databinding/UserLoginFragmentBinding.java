/*
 * Gives typed access to the twenty-two views of the user_login_fragment layout under a ScrollView
 * root, among them two LinearLayouts, a CheckBox, two ShapeEditText inputs, five ShapeTextViews,
 * three ImageViews and a TitleBar. inflate creates the hierarchy and passes its root to bind; bind
 * can also wrap a root that already exists. bind checks every id in turn and builds the holder
 * only once all are found, otherwise it throws naming the first absent id. Several ids, such as
 * tv_login_ensure and tv_login_wechat, are also looked up by the account-login binding; each bind
 * searches only its own root, so the shared names do not clash.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class UserLoginFragmentBinding implements ViewBinding {

	/**
	 * Exposed through getRoot; bind casts the root to ScrollView, so a layout whose top element is
	 * some other type fails with a ClassCastException.
	 */
	@NonNull
	private final ScrollView rootView;

	@NonNull
	public final LinearLayout accountLoginLinearLayout;

	@NonNull
	public final TextView accountLoginTitle;

	@NonNull
	public final TextView accountLoginTitleBottomLine;

	@NonNull
	public final CheckBox cbLoginIsRead;

	@NonNull
	public final LinearLayout codeLoginLinearLayout;

	@NonNull
	public final TextView codeLoginTitle;

	@NonNull
	public final TextView codeLoginTitleBottomLine;

	@NonNull
	public final ShapeEditText etPhoneLoginCode;

	@NonNull
	public final ShapeEditText etPhoneLoginNumber;

	@NonNull
	public final ImageView imageView6;

	@NonNull
	public final ImageView loginTopBg;

	@NonNull
	public final ShapeTextView noSdCode;

	@NonNull
	public final TextView textView11;

	@NonNull
	public final ShapeTextView tvChoiceCountry;

	@NonNull
	public final ShapeTextView tvLoginEnsure;

	@NonNull
	public final ShapeTextView tvLoginGetCode;

	@NonNull
	public final TextView tvLoginOneKey;

	@NonNull
	public final TitleBar tvLoginTitle;

	@NonNull
	public final TextView tvLoginVersion;

	/**
	 * Declared as an ImageView here, while the account-login binding reads the same
	 * tv_login_wechat id as a TextView; each binding's type has to match the element in its own
	 * layout.
	 */
	@NonNull
	public final ImageView tvLoginWechat;

	@NonNull
	public final ShapeTextView tvPhoneLoginCantLogin;

	@NonNull
	public final TextView tvUserRead;

	/**
	 * Private; only bind creates instances, after all twenty-two lookups have succeeded, so no
	 * field is ever null.
	 */
	private UserLoginFragmentBinding(@NonNull ScrollView rootView,
			@NonNull LinearLayout accountLoginLinearLayout,
			@NonNull TextView accountLoginTitle,
			@NonNull TextView accountLoginTitleBottomLine,
			@NonNull CheckBox cbLoginIsRead,
			@NonNull LinearLayout codeLoginLinearLayout,
			@NonNull TextView codeLoginTitle,
			@NonNull TextView codeLoginTitleBottomLine,
			@NonNull ShapeEditText etPhoneLoginCode,
			@NonNull ShapeEditText etPhoneLoginNumber,
			@NonNull ImageView imageView6,
			@NonNull ImageView loginTopBg,
			@NonNull ShapeTextView noSdCode,
			@NonNull TextView textView11,
			@NonNull ShapeTextView tvChoiceCountry,
			@NonNull ShapeTextView tvLoginEnsure,
			@NonNull ShapeTextView tvLoginGetCode,
			@NonNull TextView tvLoginOneKey,
			@NonNull TitleBar tvLoginTitle,
			@NonNull TextView tvLoginVersion,
			@NonNull ImageView tvLoginWechat,
			@NonNull ShapeTextView tvPhoneLoginCantLogin,
			@NonNull TextView tvUserRead) {
		this.rootView = rootView;
		this.accountLoginLinearLayout = accountLoginLinearLayout;
		this.accountLoginTitle = accountLoginTitle;
		this.accountLoginTitleBottomLine = accountLoginTitleBottomLine;
		this.cbLoginIsRead = cbLoginIsRead;
		this.codeLoginLinearLayout = codeLoginLinearLayout;
		this.codeLoginTitle = codeLoginTitle;
		this.codeLoginTitleBottomLine = codeLoginTitleBottomLine;
		this.etPhoneLoginCode = etPhoneLoginCode;
		this.etPhoneLoginNumber = etPhoneLoginNumber;
		this.imageView6 = imageView6;
		this.loginTopBg = loginTopBg;
		this.noSdCode = noSdCode;
		this.textView11 = textView11;
		this.tvChoiceCountry = tvChoiceCountry;
		this.tvLoginEnsure = tvLoginEnsure;
		this.tvLoginGetCode = tvLoginGetCode;
		this.tvLoginOneKey = tvLoginOneKey;
		this.tvLoginTitle = tvLoginTitle;
		this.tvLoginVersion = tvLoginVersion;
		this.tvLoginWechat = tvLoginWechat;
		this.tvPhoneLoginCantLogin = tvPhoneLoginCantLogin;
		this.tvUserRead = tvUserRead;
	}

	/**
	 * Returns the root typed as ScrollView, narrowing the plain View declared by ViewBinding.
	 */
	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root's layout_ attributes are not applied until the
		// caller places it in a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the root; the parent only supplies layout params, and
		// attachment happens through addView below, which therefore needs a non-null parent when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.user_login_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Routing through bind means a layout without any of the twenty-two ids fails at inflation
		// with the exception thrown in bind.
		return bind(root);
	}

	@NonNull
	public static UserLoginFragmentBinding bind(@NonNull View rootView) {
		int id;
		// id is overwritten before each lookup and the block is left on the first null, so at most
		// one missing view is reported even if several are absent.
		missingId: {
			id = R.id.account_login_linearLayout;
			LinearLayout accountLoginLinearLayout = ViewBindings.findChildViewById(rootView, id);
			if (accountLoginLinearLayout == null) {
				break missingId;
			}

			id = R.id.account_login_title;
			TextView accountLoginTitle = ViewBindings.findChildViewById(rootView, id);
			if (accountLoginTitle == null) {
				break missingId;
			}

			id = R.id.account_login_title_bottom_line;
			TextView accountLoginTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
			if (accountLoginTitleBottomLine == null) {
				break missingId;
			}

			// The result is assigned to a CheckBox, so if this id belongs to a view of another
			// class the assignment throws ClassCastException rather than breaking out.
			id = R.id.cb_login_isRead;
			CheckBox cbLoginIsRead = ViewBindings.findChildViewById(rootView, id);
			if (cbLoginIsRead == null) {
				break missingId;
			}

			id = R.id.code_login_linearLayout;
			LinearLayout codeLoginLinearLayout = ViewBindings.findChildViewById(rootView, id);
			if (codeLoginLinearLayout == null) {
				break missingId;
			}

			id = R.id.code_login_title;
			TextView codeLoginTitle = ViewBindings.findChildViewById(rootView, id);
			if (codeLoginTitle == null) {
				break missingId;
			}

			id = R.id.code_login_title_bottom_line;
			TextView codeLoginTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
			if (codeLoginTitleBottomLine == null) {
				break missingId;
			}

			id = R.id.et_phone_login_code;
			ShapeEditText etPhoneLoginCode = ViewBindings.findChildViewById(rootView, id);
			if (etPhoneLoginCode == null) {
				break missingId;
			}

			id = R.id.et_phone_login_number;
			ShapeEditText etPhoneLoginNumber = ViewBindings.findChildViewById(rootView, id);
			if (etPhoneLoginNumber == null) {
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

			id = R.id.textView11;
			TextView textView11 = ViewBindings.findChildViewById(rootView, id);
			if (textView11 == null) {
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

			id = R.id.tv_login_version;
			TextView tvLoginVersion = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginVersion == null) {
				break missingId;
			}

			id = R.id.tv_login_wechat;
			ImageView tvLoginWechat = ViewBindings.findChildViewById(rootView, id);
			if (tvLoginWechat == null) {
				break missingId;
			}

			id = R.id.tv_phone_login_cant_login;
			ShapeTextView tvPhoneLoginCantLogin = ViewBindings.findChildViewById(rootView, id);
			if (tvPhoneLoginCantLogin == null) {
				break missingId;
			}

			id = R.id.tv_user_read;
			TextView tvUserRead = ViewBindings.findChildViewById(rootView, id);
			if (tvUserRead == null) {
				break missingId;
			}

			// Arguments must match the constructor's parameter order; many share the types
			// TextView, ShapeTextView or ImageView, so swapping two of the same type compiles but
			// binds those fields to the wrong views.
			return new UserLoginFragmentBinding((ScrollView) rootView, accountLoginLinearLayout,
					accountLoginTitle, accountLoginTitleBottomLine, cbLoginIsRead,
					codeLoginLinearLayout, codeLoginTitle, codeLoginTitleBottomLine,
					etPhoneLoginCode, etPhoneLoginNumber, imageView6, loginTopBg, noSdCode,
					textView11, tvChoiceCountry, tvLoginEnsure, tvLoginGetCode, tvLoginOneKey,
					tvLoginTitle, tvLoginVersion, tvLoginWechat, tvPhoneLoginCantLogin, tvUserRead);
		}
		// id is the id whose lookup failed; if, say, only tv_user_read is absent, all earlier
		// lookups pass and the message ends with that id's full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
