/*
 * Binds the pos_down_success_web_activity_ layout, with a ConstraintLayout root, to eight typed
 * children: a title bar, a tip text, a web view, a LinearLayoutCompat and four SetSizeTextView
 * share entries. inflate creates the tree and calls bind. bind looks up each child by ID and
 * builds the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing ID. Every reference is final and set once in the private constructor.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.brivolio.customview.textview.SetSizeTextView;
import com.brivolio.customview.webView.MyWebView;

public final class PosDownSuccessWebActivityBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null, because bind refuses to construct an instance when any lookup
   * returns null.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final TextView posDownSuccessTopTips;

  @NonNull
  public final TitleBar tbCommTitle;

  @NonNull
  public final SetSizeTextView tvDialogShareBookFriend;

  @NonNull
  public final SetSizeTextView tvDialogShareBookQQ;

  @NonNull
  public final SetSizeTextView tvDialogShareBookWechat;

  @NonNull
  public final SetSizeTextView tvDialogShareDownMoreType;

  @NonNull
  public final MyWebView wvLoad;

  /**
   * Private, so instances exist only after bind has found every one of the eight children.
   */
  private PosDownSuccessWebActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull TextView posDownSuccessTopTips,
      @NonNull TitleBar tbCommTitle, @NonNull SetSizeTextView tvDialogShareBookFriend,
      @NonNull SetSizeTextView tvDialogShareBookQQ,
      @NonNull SetSizeTextView tvDialogShareBookWechat,
      @NonNull SetSizeTextView tvDialogShareDownMoreType, @NonNull MyWebView wvLoad) {
    this.rootView = rootView;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.posDownSuccessTopTips = posDownSuccessTopTips;
    this.tbCommTitle = tbCommTitle;
    this.tvDialogShareBookFriend = tvDialogShareBookFriend;
    this.tvDialogShareBookQQ = tvDialogShareBookQQ;
    this.tvDialogShareBookWechat = tvDialogShareBookWechat;
    this.tvDialogShareDownMoreType = tvDialogShareDownMoreType;
    this.wvLoad = wvLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosDownSuccessWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosDownSuccessWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name ends in an underscore, and the R.layout constant carries it as is.
    // attachToRoot is forced to false so bind gets the layout's root rather than parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pos_down_success_web_activity_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosDownSuccessWebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so a break carries the ID of the view that was not
    // found to the message built below.
    missingId: {
      // Field names follow the IDs: this ID is already camel case, and the next ones turn snake
      // case into camel case. An ID that differs from its field, such as tv_dialog_share_book_QQ,
      // must still match the layout exactly.
      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.pos_down_success_top_tips;
      TextView posDownSuccessTopTips = ViewBindings.findChildViewById(rootView, id);
      if (posDownSuccessTopTips == null) {
        break missingId;
      }

      id = R.id.tb_comm_title;
      TitleBar tbCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbCommTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_book_friend;
      SetSizeTextView tvDialogShareBookFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareBookFriend == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_book_QQ;
      SetSizeTextView tvDialogShareBookQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareBookQQ == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_book_wechat;
      SetSizeTextView tvDialogShareBookWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareBookWechat == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_down_more_type;
      SetSizeTextView tvDialogShareDownMoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareDownMoreType == null) {
        break missingId;
      }

      id = R.id.wv_load;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // MyWebView throws ClassCastException instead of returning null.
      MyWebView wvLoad = ViewBindings.findChildViewById(rootView, id);
      if (wvLoad == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout still
      // fails this cast with ClassCastException.
      return new PosDownSuccessWebActivityBinding((ConstraintLayout) rootView, linearLayoutCompat2,
          posDownSuccessTopTips, tbCommTitle, tvDialogShareBookFriend, tvDialogShareBookQQ,
          tvDialogShareBookWechat, tvDialogShareDownMoreType, wvLoad);
    }
    // For example, if everything up to tv_dialog_share_book_wechat is found but
    // tv_dialog_share_down_more_type is not, id holds that ID and the message ends in
    // id/tv_dialog_share_down_more_type, while wv_load is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
