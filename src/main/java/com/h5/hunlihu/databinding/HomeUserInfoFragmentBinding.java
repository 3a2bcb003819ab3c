/*
 * Binds the views of the home_user_info_fragment layout, whose root is a ScrollView, to 53 public
 * final fields so that callers can reach each one without doing their own ID lookups. Both inflate
 * overloads inflate that layout and pass the new root to bind. bind looks up every required ID in
 * a fixed order and calls the private constructor only once all 53 are found. If any lookup comes
 * back null, bind throws a NullPointerException naming that ID, so an instance that exists has
 * every public field set. The object keeps no state beyond these view references.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Instances can only be made through bind, because the constructor is private, and every field is
 * final. A binding therefore never changes which views it points at after creation; to reach a new
 * view tree, call bind or inflate again.
 */
public final class HomeUserInfoFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ScrollView there. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names follow the view IDs, with snake_case turned into camelCase, so
   * R.id.fl_home_user_info_check_order becomes flHomeUserInfoCheckOrder. An ID that is already
   * camel-case, such as ShapeConstraintLayout2, is kept as written, which is why this field starts
   * with a capital letter. Each field points into the tree under rootView and is only meaningful
   * while that tree is in use.
   */
  @NonNull
  public final ShapeConstraintLayout ShapeConstraintLayout2;

  @NonNull
  public final ShapeLinearLayout ShapeLinearLayout1;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView cygj;

  @NonNull
  public final ShapeTextView flHomeUserInfoCheckOrder;

  @NonNull
  public final ShapeTextView flHomeUserInfoFeedback;

  @NonNull
  public final ShapeTextView flHomeUserInfoRemoveAdCount;

  @NonNull
  public final ShapeTextView flUserInfoFiveStart;

  @NonNull
  public final ShapeTextView flUserInfoHelp;

  @NonNull
  public final TextView gdfw;

  @NonNull
  public final ShapeConstraintLayout gdfwShapeConstraintLayout;

  @NonNull
  public final ShapeLinearLayout gdfwShapeLinearLayout1;

  @NonNull
  public final ShapeLinearLayout gdfwShapeLinearLayout2;

  @NonNull
  public final ShapeConstraintLayout hdjr;

  @NonNull
  public final TextView hdjrBText;

  @NonNull
  public final ImageView hdjrPreIc;

  @NonNull
  public final TextView hdjrTopText;

  @NonNull
  public final ShapeConstraintLayout hlwa;

  @NonNull
  public final TextView hlwaBText;

  @NonNull
  public final ImageView hlwaPreIc;

  @NonNull
  public final TextView hlwaTopText;

  @NonNull
  public final ShapeTextView hsz;

  /**
   * The inv fields here and the pos fields further down form two parallel sets of five views with
   * the same types in the same order: two ShapeConstraintLayouts, a time TextView, a ShapeTextView
   * and a type TextView. Code that fills one set can usually mirror the other.
   */
  @NonNull
  public final ShapeConstraintLayout invSc;

  @NonNull
  public final ShapeConstraintLayout invShapeConstraintLayout;

  @NonNull
  public final TextView invTimeTx;

  @NonNull
  public final ShapeTextView invVipShapeTextView;

  @NonNull
  public final TextView invVipType;

  @NonNull
  public final ImageView ivUserInfoBuyVip;

  @NonNull
  public final ShapeImageView ivUserInfoHead;

  @NonNull
  public final ImageView ivUserInfoKf;

  @NonNull
  public final ImageView ivUserInfoPrivilege;

  @NonNull
  public final ImageView ivUserInfoType;

  @NonNull
  public final ShapeTextView lsll;

  @NonNull
  public final ShapeConstraintLayout posSc;

  @NonNull
  public final ShapeConstraintLayout posShapeConstraintLayout;

  @NonNull
  public final TextView posTimeTx;

  @NonNull
  public final ShapeTextView posVipShapeTextView;

  @NonNull
  public final TextView posVipType;

  @NonNull
  public final TextView qktPosTx;

  @NonNull
  public final TextView qktTx;

  @NonNull
  public final ShapeConstraintLayout showVipAl;

  @NonNull
  public final ShapeConstraintLayout sjShapeConstraintLayout;

  @NonNull
  public final TextView sjhz;

  @NonNull
  public final ShapeTextView sys;

  @NonNull
  public final ShapeConstraintLayout textConstraintLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeConstraintLayout topShapeConstraintLayout;

  @NonNull
  public final TextView tvUserInfoAccountNumber;

  @NonNull
  public final TextView tvUserInfoHunlihuWebSite;

  @NonNull
  public final ShapeTextView wdsc;

  @NonNull
  public final TextView wktPosTx;

  @NonNull
  public final TextView wktTx;

  @NonNull
  public final ShapeTextView zxkf;

  /**
   * The parameter order must match the argument order in bind's call exactly. Many parameters
   * share a type, for example the many TextViews, so swapping two of them still compiles but
   * silently binds each field to the wrong view.
   */
  private HomeUserInfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ShapeConstraintLayout ShapeConstraintLayout2,
      @NonNull ShapeLinearLayout ShapeLinearLayout1, @NonNull ImageView close,
      @NonNull TextView cygj, @NonNull ShapeTextView flHomeUserInfoCheckOrder,
      @NonNull ShapeTextView flHomeUserInfoFeedback,
      @NonNull ShapeTextView flHomeUserInfoRemoveAdCount,
      @NonNull ShapeTextView flUserInfoFiveStart, @NonNull ShapeTextView flUserInfoHelp,
      @NonNull TextView gdfw, @NonNull ShapeConstraintLayout gdfwShapeConstraintLayout,
      @NonNull ShapeLinearLayout gdfwShapeLinearLayout1,
      @NonNull ShapeLinearLayout gdfwShapeLinearLayout2, @NonNull ShapeConstraintLayout hdjr,
      @NonNull TextView hdjrBText, @NonNull ImageView hdjrPreIc, @NonNull TextView hdjrTopText,
      @NonNull ShapeConstraintLayout hlwa, @NonNull TextView hlwaBText,
      @NonNull ImageView hlwaPreIc, @NonNull TextView hlwaTopText, @NonNull ShapeTextView hsz,
      @NonNull ShapeConstraintLayout invSc,
      @NonNull ShapeConstraintLayout invShapeConstraintLayout, @NonNull TextView invTimeTx,
      @NonNull ShapeTextView invVipShapeTextView, @NonNull TextView invVipType,
      @NonNull ImageView ivUserInfoBuyVip, @NonNull ShapeImageView ivUserInfoHead,
      @NonNull ImageView ivUserInfoKf, @NonNull ImageView ivUserInfoPrivilege,
      @NonNull ImageView ivUserInfoType, @NonNull ShapeTextView lsll,
      @NonNull ShapeConstraintLayout posSc,
      @NonNull ShapeConstraintLayout posShapeConstraintLayout, @NonNull TextView posTimeTx,
      @NonNull ShapeTextView posVipShapeTextView, @NonNull TextView posVipType,
      @NonNull TextView qktPosTx, @NonNull TextView qktTx,
      @NonNull ShapeConstraintLayout showVipAl,
      @NonNull ShapeConstraintLayout sjShapeConstraintLayout, @NonNull TextView sjhz,
      @NonNull ShapeTextView sys, @NonNull ShapeConstraintLayout textConstraintLayout,
      @NonNull TitleBar titleBar, @NonNull ShapeConstraintLayout topShapeConstraintLayout,
      @NonNull TextView tvUserInfoAccountNumber, @NonNull TextView tvUserInfoHunlihuWebSite,
      @NonNull ShapeTextView wdsc, @NonNull TextView wktPosTx, @NonNull TextView wktTx,
      @NonNull ShapeTextView zxkf) {
    // Only references are stored here, with no lookups or checks; bind has already rejected any
    // null view before this runs.
    this.rootView = rootView;
    this.ShapeConstraintLayout2 = ShapeConstraintLayout2;
    this.ShapeLinearLayout1 = ShapeLinearLayout1;
    this.close = close;
    this.cygj = cygj;
    this.flHomeUserInfoCheckOrder = flHomeUserInfoCheckOrder;
    this.flHomeUserInfoFeedback = flHomeUserInfoFeedback;
    this.flHomeUserInfoRemoveAdCount = flHomeUserInfoRemoveAdCount;
    this.flUserInfoFiveStart = flUserInfoFiveStart;
    this.flUserInfoHelp = flUserInfoHelp;
    this.gdfw = gdfw;
    this.gdfwShapeConstraintLayout = gdfwShapeConstraintLayout;
    this.gdfwShapeLinearLayout1 = gdfwShapeLinearLayout1;
    this.gdfwShapeLinearLayout2 = gdfwShapeLinearLayout2;
    this.hdjr = hdjr;
    this.hdjrBText = hdjrBText;
    this.hdjrPreIc = hdjrPreIc;
    this.hdjrTopText = hdjrTopText;
    this.hlwa = hlwa;
    this.hlwaBText = hlwaBText;
    this.hlwaPreIc = hlwaPreIc;
    this.hlwaTopText = hlwaTopText;
    this.hsz = hsz;
    this.invSc = invSc;
    this.invShapeConstraintLayout = invShapeConstraintLayout;
    this.invTimeTx = invTimeTx;
    this.invVipShapeTextView = invVipShapeTextView;
    this.invVipType = invVipType;
    this.ivUserInfoBuyVip = ivUserInfoBuyVip;
    this.ivUserInfoHead = ivUserInfoHead;
    this.ivUserInfoKf = ivUserInfoKf;
    this.ivUserInfoPrivilege = ivUserInfoPrivilege;
    this.ivUserInfoType = ivUserInfoType;
    this.lsll = lsll;
    this.posSc = posSc;
    this.posShapeConstraintLayout = posShapeConstraintLayout;
    this.posTimeTx = posTimeTx;
    this.posVipShapeTextView = posVipShapeTextView;
    this.posVipType = posVipType;
    this.qktPosTx = qktPosTx;
    this.qktTx = qktTx;
    this.showVipAl = showVipAl;
    this.sjShapeConstraintLayout = sjShapeConstraintLayout;
    this.sjhz = sjhz;
    this.sys = sys;
    this.textConstraintLayout = textConstraintLayout;
    this.titleBar = titleBar;
    this.topShapeConstraintLayout = topShapeConstraintLayout;
    this.tvUserInfoAccountNumber = tvUserInfoAccountNumber;
    this.tvUserInfoHunlihuWebSite = tvUserInfoHunlihuWebSite;
    this.wdsc = wdsc;
    this.wktPosTx = wktPosTx;
    this.wktTx = wktTx;
    this.zxkf = zxkf;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers can use scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because LayoutInflater gets a null parent, layout
   * attributes on the layout's root element are not turned into layout params, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static HomeUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view. When it is false, parent may be null or may be used only to build layout params.
   */
  @NonNull
  public static HomeUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when the caller asked to attach makes inflate return the layout's
    // own root rather than the parent, which bind needs. The parent is still used to create
    // matching layout params for that root.
    View root = inflater.inflate(R.layout.home_user_info_fragment, parent, false);
    // Attaching happens by hand after inflation, so the returned binding always wraps the inflated
    // root whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required IDs; see bind.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example one created by a fragment, and does not
   * inflate anything itself. rootView must be the ScrollView root of this layout and must contain
   * all 53 IDs below. Calling bind twice on the same tree gives two bindings that point at the
   * same views.
   */
  @NonNull
  public static HomeUserInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed for the error message.
    int id;
    // Each failed check breaks out of this block, which skips the constructor call and falls
    // through to the throw. Running past the end of the block is only possible through the return
    // statement.
    missingId: {
      id = R.id.ShapeConstraintLayout2;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view with this ID but a different class would raise a ClassCastException
      // here rather than a null.
      ShapeConstraintLayout ShapeConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so only the first absent ID in this order is reported and
      // the IDs after it are never searched.
      if (ShapeConstraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ShapeLinearLayout1;
      ShapeLinearLayout ShapeLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ShapeLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cygj;
      TextView cygj = ViewBindings.findChildViewById(rootView, id);
      if (cygj == null) {
        break missingId;
      }

      id = R.id.fl_home_user_info_check_order;
      ShapeTextView flHomeUserInfoCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (flHomeUserInfoCheckOrder == null) {
        break missingId;
      }

      id = R.id.fl_home_user_info_feedback;
      ShapeTextView flHomeUserInfoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flHomeUserInfoFeedback == null) {
        break missingId;
      }

      // Same pattern as every check in this block: set id first, then look it up, then break on
      // null. Keeping that order is what makes the reported ID match the view that was not found.
      id = R.id.fl_home_user_info_remove_ad_count;
      ShapeTextView flHomeUserInfoRemoveAdCount = ViewBindings.findChildViewById(rootView, id);
      if (flHomeUserInfoRemoveAdCount == null) {
        break missingId;
      }

      id = R.id.fl_user_info_five_start;
      ShapeTextView flUserInfoFiveStart = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfoFiveStart == null) {
        break missingId;
      }

      id = R.id.fl_user_info_help;
      ShapeTextView flUserInfoHelp = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfoHelp == null) {
        break missingId;
      }

      id = R.id.gdfw;
      TextView gdfw = ViewBindings.findChildViewById(rootView, id);
      if (gdfw == null) {
        break missingId;
      }

      id = R.id.gdfwShapeConstraintLayout;
      ShapeConstraintLayout gdfwShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (gdfwShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.gdfwShapeLinearLayout1;
      ShapeLinearLayout gdfwShapeLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (gdfwShapeLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.gdfwShapeLinearLayout2;
      ShapeLinearLayout gdfwShapeLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (gdfwShapeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.hdjr;
      ShapeConstraintLayout hdjr = ViewBindings.findChildViewById(rootView, id);
      if (hdjr == null) {
        break missingId;
      }

      id = R.id.hdjr_b_text;
      TextView hdjrBText = ViewBindings.findChildViewById(rootView, id);
      if (hdjrBText == null) {
        break missingId;
      }

      id = R.id.hdjr_pre_ic;
      ImageView hdjrPreIc = ViewBindings.findChildViewById(rootView, id);
      if (hdjrPreIc == null) {
        break missingId;
      }

      id = R.id.hdjr_top_text;
      TextView hdjrTopText = ViewBindings.findChildViewById(rootView, id);
      if (hdjrTopText == null) {
        break missingId;
      }

      id = R.id.hlwa;
      ShapeConstraintLayout hlwa = ViewBindings.findChildViewById(rootView, id);
      if (hlwa == null) {
        break missingId;
      }

      id = R.id.hlwa_b_text;
      TextView hlwaBText = ViewBindings.findChildViewById(rootView, id);
      if (hlwaBText == null) {
        break missingId;
      }

      id = R.id.hlwa_pre_ic;
      ImageView hlwaPreIc = ViewBindings.findChildViewById(rootView, id);
      if (hlwaPreIc == null) {
        break missingId;
      }

      id = R.id.hlwa_top_text;
      TextView hlwaTopText = ViewBindings.findChildViewById(rootView, id);
      if (hlwaTopText == null) {
        break missingId;
      }

      id = R.id.hsz;
      ShapeTextView hsz = ViewBindings.findChildViewById(rootView, id);
      if (hsz == null) {
        break missingId;
      }

      id = R.id.inv_sc;
      ShapeConstraintLayout invSc = ViewBindings.findChildViewById(rootView, id);
      if (invSc == null) {
        break missingId;
      }

      id = R.id.inv_shapeConstraintLayout;
      ShapeConstraintLayout invShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (invShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.inv_time_tx;
      TextView invTimeTx = ViewBindings.findChildViewById(rootView, id);
      if (invTimeTx == null) {
        break missingId;
      }

      id = R.id.inv_vip_shapeTextView;
      ShapeTextView invVipShapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (invVipShapeTextView == null) {
        break missingId;
      }

      id = R.id.inv_vip_type;
      TextView invVipType = ViewBindings.findChildViewById(rootView, id);
      if (invVipType == null) {
        break missingId;
      }

      id = R.id.iv_user_info_buy_vip;
      ImageView ivUserInfoBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBuyVip == null) {
        break missingId;
      }

      id = R.id.iv_user_info_head;
      ShapeImageView ivUserInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoHead == null) {
        break missingId;
      }

      id = R.id.iv_user_info_kf;
      ImageView ivUserInfoKf = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoKf == null) {
        break missingId;
      }

      id = R.id.iv_user_info_privilege;
      ImageView ivUserInfoPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoPrivilege == null) {
        break missingId;
      }

      id = R.id.iv_user_info_type;
      ImageView ivUserInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoType == null) {
        break missingId;
      }

      id = R.id.lsll;
      ShapeTextView lsll = ViewBindings.findChildViewById(rootView, id);
      if (lsll == null) {
        break missingId;
      }

      id = R.id.pos_sc;
      ShapeConstraintLayout posSc = ViewBindings.findChildViewById(rootView, id);
      if (posSc == null) {
        break missingId;
      }

      id = R.id.pos_shapeConstraintLayout;
      ShapeConstraintLayout posShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (posShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pos_time_tx;
      TextView posTimeTx = ViewBindings.findChildViewById(rootView, id);
      if (posTimeTx == null) {
        break missingId;
      }

      id = R.id.pos_vip_shapeTextView;
      ShapeTextView posVipShapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (posVipShapeTextView == null) {
        break missingId;
      }

      id = R.id.pos_vip_type;
      TextView posVipType = ViewBindings.findChildViewById(rootView, id);
      if (posVipType == null) {
        break missingId;
      }

      id = R.id.qkt_pos_tx;
      TextView qktPosTx = ViewBindings.findChildViewById(rootView, id);
      if (qktPosTx == null) {
        break missingId;
      }

      id = R.id.qkt_tx;
      TextView qktTx = ViewBindings.findChildViewById(rootView, id);
      if (qktTx == null) {
        break missingId;
      }

      id = R.id.show_vip_al;
      ShapeConstraintLayout showVipAl = ViewBindings.findChildViewById(rootView, id);
      if (showVipAl == null) {
        break missingId;
      }

      id = R.id.sjShapeConstraintLayout;
      ShapeConstraintLayout sjShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.sjhz;
      TextView sjhz = ViewBindings.findChildViewById(rootView, id);
      if (sjhz == null) {
        break missingId;
      }

      id = R.id.sys;
      ShapeTextView sys = ViewBindings.findChildViewById(rootView, id);
      if (sys == null) {
        break missingId;
      }

      id = R.id.text_constraintLayout;
      ShapeConstraintLayout textConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (textConstraintLayout == null) {
        break missingId;
      }

      // The one field of TitleBar type. Its lookup, like the others, only needs some view with
      // this ID somewhere under rootView.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topShapeConstraintLayout;
      ShapeConstraintLayout topShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topShapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_info_account_number;
      TextView tvUserInfoAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_info_hunlihu_webSite;
      TextView tvUserInfoHunlihuWebSite = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoHunlihuWebSite == null) {
        break missingId;
      }

      id = R.id.wdsc;
      ShapeTextView wdsc = ViewBindings.findChildViewById(rootView, id);
      if (wdsc == null) {
        break missingId;
      }

      id = R.id.wkt_pos_tx;
      TextView wktPosTx = ViewBindings.findChildViewById(rootView, id);
      if (wktPosTx == null) {
        break missingId;
      }

      id = R.id.wkt_tx;
      TextView wktTx = ViewBindings.findChildViewById(rootView, id);
      if (wktTx == null) {
        break missingId;
      }

      // The last of the 53 checks. Reaching the return below means every local view reference is
      // non-null.
      id = R.id.zxkf;
      ShapeTextView zxkf = ViewBindings.findChildViewById(rootView, id);
      if (zxkf == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException here, after all lookups have passed. The argument order must line up
      // with the constructor's parameter order.
      return new HomeUserInfoFragmentBinding((ScrollView) rootView, ShapeConstraintLayout2,
          ShapeLinearLayout1, close, cygj, flHomeUserInfoCheckOrder, flHomeUserInfoFeedback,
          flHomeUserInfoRemoveAdCount, flUserInfoFiveStart, flUserInfoHelp, gdfw,
          gdfwShapeConstraintLayout, gdfwShapeLinearLayout1, gdfwShapeLinearLayout2, hdjr,
          hdjrBText, hdjrPreIc, hdjrTopText, hlwa, hlwaBText, hlwaPreIc, hlwaTopText, hsz, invSc,
          invShapeConstraintLayout, invTimeTx, invVipShapeTextView, invVipType, ivUserInfoBuyVip,
          ivUserInfoHead, ivUserInfoKf, ivUserInfoPrivilege, ivUserInfoType, lsll, posSc,
          posShapeConstraintLayout, posTimeTx, posVipShapeTextView, posVipType, qktPosTx, qktTx,
          showVipAl, sjShapeConstraintLayout, sjhz, sys, textConstraintLayout, titleBar,
          topShapeConstraintLayout, tvUserInfoAccountNumber, tvUserInfoHunlihuWebSite, wdsc,
          wktPosTx, wktTx, zxkf);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if close were
    // the first view not found, id would equal R.id.close and the message would end in :id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, when the binding is created, makes a layout that does not match this class
    // show up at once rather than as a null dereference later when some field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
