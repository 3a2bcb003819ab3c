/*
 * Gives typed, final access to the views of the video_home_item_head layout: a LinearLayout root,
 * one HorizontalScrollView and sixteen SetSizeTextView children. inflate builds the tree and hands
 * the root to bind, which looks up all seventeen children by id in a fixed order and passes them,
 * with the root, to the private constructor. A missing child stops bind with a
 * NullPointerException naming the first id not found, so a returned binding never holds a null
 * field. The object keeps no other state and does not change after construction.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.brivolio.customview.textview.SetSizeTextView;

public final class VideoHomeItemHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child here that is not a SetSizeTextView, and the first one bind looks for.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The sixteen SetSizeTextView fields below share one type, so swapping two of them at a call
   * site still compiles; only the field name tells them apart.
   */
  @NonNull
  public final SetSizeTextView ivMainAcHeadAll;

  @NonNull
  public final SetSizeTextView ivMainAcHeadBbsp;

  @NonNull
  public final SetSizeTextView ivMainAcHeadByhy;

  @NonNull
  public final SetSizeTextView ivMainAcHeadCrsr;

  @NonNull
  public final SetSizeTextView ivMainAcHeadDhsp;

  @NonNull
  public final SetSizeTextView ivMainAcHeadGefm;

  @NonNull
  public final SetSizeTextView ivMainAcHeadHlxc;

  @NonNull
  public final SetSizeTextView ivMainAcHeadJmbz;

  @NonNull
  public final SetSizeTextView ivMainAcHeadKcsp;

  @NonNull
  public final SetSizeTextView ivMainAcHeadLacz;

  @NonNull
  public final SetSizeTextView ivMainAcHeadLmqh;

  @NonNull
  public final SetSizeTextView ivMainAcHeadPtpw;

  @NonNull
  public final SetSizeTextView ivMainAcHeadSpyq;

  @NonNull
  public final SetSizeTextView ivMainAcHeadSrsy;

  @NonNull
  public final SetSizeTextView ivMainAcHeadSrxc;

  @NonNull
  public final SetSizeTextView ivMainAcHeadSxqg;

  /**
   * Reached only from bind, after every lookup has returned a view. The argument order must match
   * the order bind passes them in, because the sixteen text views share a type and the compiler
   * would not catch a swapped pair.
   */
  private VideoHomeItemHeadBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull SetSizeTextView ivMainAcHeadAll,
      @NonNull SetSizeTextView ivMainAcHeadBbsp, @NonNull SetSizeTextView ivMainAcHeadByhy,
      @NonNull SetSizeTextView ivMainAcHeadCrsr, @NonNull SetSizeTextView ivMainAcHeadDhsp,
      @NonNull SetSizeTextView ivMainAcHeadGefm, @NonNull SetSizeTextView ivMainAcHeadHlxc,
      @NonNull SetSizeTextView ivMainAcHeadJmbz, @NonNull SetSizeTextView ivMainAcHeadKcsp,
      @NonNull SetSizeTextView ivMainAcHeadLacz, @NonNull SetSizeTextView ivMainAcHeadLmqh,
      @NonNull SetSizeTextView ivMainAcHeadPtpw, @NonNull SetSizeTextView ivMainAcHeadSpyq,
      @NonNull SetSizeTextView ivMainAcHeadSrsy, @NonNull SetSizeTextView ivMainAcHeadSrxc,
      @NonNull SetSizeTextView ivMainAcHeadSxqg) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivMainAcHeadAll = ivMainAcHeadAll;
    this.ivMainAcHeadBbsp = ivMainAcHeadBbsp;
    this.ivMainAcHeadByhy = ivMainAcHeadByhy;
    this.ivMainAcHeadCrsr = ivMainAcHeadCrsr;
    this.ivMainAcHeadDhsp = ivMainAcHeadDhsp;
    this.ivMainAcHeadGefm = ivMainAcHeadGefm;
    this.ivMainAcHeadHlxc = ivMainAcHeadHlxc;
    this.ivMainAcHeadJmbz = ivMainAcHeadJmbz;
    this.ivMainAcHeadKcsp = ivMainAcHeadKcsp;
    this.ivMainAcHeadLacz = ivMainAcHeadLacz;
    this.ivMainAcHeadLmqh = ivMainAcHeadLmqh;
    this.ivMainAcHeadPtpw = ivMainAcHeadPtpw;
    this.ivMainAcHeadSpyq = ivMainAcHeadSpyq;
    this.ivMainAcHeadSrsy = ivMainAcHeadSrsy;
    this.ivMainAcHeadSrxc = ivMainAcHeadSrxc;
    this.ivMainAcHeadSxqg = ivMainAcHeadSxqg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and is not
    // added to one, so the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. This way bind sees the
    // layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.video_home_item_head, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeItemHeadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block, it names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both the scroll view and a
      // text view are absent, only the scroll view's id is reported.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_all;
      SetSizeTextView ivMainAcHeadAll = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadAll == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_bbsp;
      SetSizeTextView ivMainAcHeadBbsp = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadBbsp == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_byhy;
      SetSizeTextView ivMainAcHeadByhy = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadByhy == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_crsr;
      SetSizeTextView ivMainAcHeadCrsr = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadCrsr == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_dhsp;
      SetSizeTextView ivMainAcHeadDhsp = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadDhsp == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_gefm;
      SetSizeTextView ivMainAcHeadGefm = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadGefm == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_hlxc;
      SetSizeTextView ivMainAcHeadHlxc = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadHlxc == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_jmbz;
      SetSizeTextView ivMainAcHeadJmbz = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadJmbz == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_kcsp;
      SetSizeTextView ivMainAcHeadKcsp = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadKcsp == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_lacz;
      SetSizeTextView ivMainAcHeadLacz = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadLacz == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_lmqh;
      SetSizeTextView ivMainAcHeadLmqh = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadLmqh == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_ptpw;
      SetSizeTextView ivMainAcHeadPtpw = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadPtpw == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_spyq;
      SetSizeTextView ivMainAcHeadSpyq = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadSpyq == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_srsy;
      SetSizeTextView ivMainAcHeadSrsy = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadSrsy == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_srxc;
      SetSizeTextView ivMainAcHeadSrxc = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadSrxc == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_sxqg;
      SetSizeTextView ivMainAcHeadSxqg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadSxqg == null) {
        break missingId;
      }

      // The cast needs the bound view's root to be a LinearLayout. Any other type fails here with
      // ClassCastException, even though all seventeen children were found.
      return new VideoHomeItemHeadBinding((LinearLayout) rootView, horizontalScrollView,
          ivMainAcHeadAll, ivMainAcHeadBbsp, ivMainAcHeadByhy, ivMainAcHeadCrsr, ivMainAcHeadDhsp,
          ivMainAcHeadGefm, ivMainAcHeadHlxc, ivMainAcHeadJmbz, ivMainAcHeadKcsp,
          ivMainAcHeadLacz, ivMainAcHeadLmqh, ivMainAcHeadPtpw, ivMainAcHeadSpyq, ivMainAcHeadSrsy,
          ivMainAcHeadSrxc, ivMainAcHeadSxqg);
    }
    // Example: if every view up to iv_main_ac_head_lmqh is found but iv_main_ac_head_ptpw is not,
    // id still holds R.id.iv_main_ac_head_ptpw. getResourceName turns it into a name of the form
    // package:id/iv_main_ac_head_ptpw for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
