/*
 * Wraps the main_activity_item_head layout, whose root must be a LinearLayout, in an object
 * holding direct references to its banner, horizontal scroller, thirteen SetSizeTextView entries
 * and two ImageViews. A caller can get an instance in two ways. It can inflate the layout through
 * either inflate method, both of which end in bind, or it can hand an already inflated view
 * straight to bind. bind looks each child up once, in a fixed order. It then either passes all of
 * them to the private constructor or throws, naming the first id it could not find, so a built
 * instance never holds a null view.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.brivolio.customview.textview.SetSizeTextView;
import com.youth.banner.Banner;

/**
 * Every field is final and is set only in the constructor, so the references never change for the
 * life of the instance. To point at a freshly inflated tree, build a new binding with bind.
 */
public final class MainActivityItemHeadBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * This field and the twelve SetSizeTextView fields after it are each found by their own id under
   * the root. The layout must contain all thirteen, or bind throws before any instance exists.
   */
  @NonNull
  public final SetSizeTextView ivMainAcHeadAll;

  @NonNull
  public final SetSizeTextView ivMainAcHeadBairi;

  @NonNull
  public final SetSizeTextView ivMainAcHeadBirthday;

  @NonNull
  public final SetSizeTextView ivMainAcHeadCgy;

  @NonNull
  public final SetSizeTextView ivMainAcHeadClassmates;

  @NonNull
  public final SetSizeTextView ivMainAcHeadDhy;

  @NonNull
  public final SetSizeTextView ivMainAcHeadHmdx;

  @NonNull
  public final SetSizeTextView ivMainAcHeadHunli;

  @NonNull
  public final SetSizeTextView ivMainAcHeadManyue;

  @NonNull
  public final SetSizeTextView ivMainAcHeadOldMan;

  @NonNull
  public final SetSizeTextView ivMainAcHeadParent;

  @NonNull
  public final SetSizeTextView ivMainAcHeadQiaoqian;

  @NonNull
  public final SetSizeTextView ivMainAcHeadUpdateClass;

  /**
   * The two ImageViews are looked up last, so one of them is reported as missing only when every
   * view above it was found.
   */
  @NonNull
  public final ImageView toMv;

  @NonNull
  public final ImageView toPos;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments in the order bind
   * passes them, and bind has already checked each one against null.
   */
  private MainActivityItemHeadBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerHome,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull SetSizeTextView ivMainAcHeadAll, @NonNull SetSizeTextView ivMainAcHeadBairi,
      @NonNull SetSizeTextView ivMainAcHeadBirthday, @NonNull SetSizeTextView ivMainAcHeadCgy,
      @NonNull SetSizeTextView ivMainAcHeadClassmates, @NonNull SetSizeTextView ivMainAcHeadDhy,
      @NonNull SetSizeTextView ivMainAcHeadHmdx, @NonNull SetSizeTextView ivMainAcHeadHunli,
      @NonNull SetSizeTextView ivMainAcHeadManyue, @NonNull SetSizeTextView ivMainAcHeadOldMan,
      @NonNull SetSizeTextView ivMainAcHeadParent, @NonNull SetSizeTextView ivMainAcHeadQiaoqian,
      @NonNull SetSizeTextView ivMainAcHeadUpdateClass, @NonNull ImageView toMv,
      @NonNull ImageView toPos) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.horizontalScrollView = horizontalScrollView;
    this.ivMainAcHeadAll = ivMainAcHeadAll;
    this.ivMainAcHeadBairi = ivMainAcHeadBairi;
    this.ivMainAcHeadBirthday = ivMainAcHeadBirthday;
    this.ivMainAcHeadCgy = ivMainAcHeadCgy;
    this.ivMainAcHeadClassmates = ivMainAcHeadClassmates;
    this.ivMainAcHeadDhy = ivMainAcHeadDhy;
    this.ivMainAcHeadHmdx = ivMainAcHeadHmdx;
    this.ivMainAcHeadHunli = ivMainAcHeadHunli;
    this.ivMainAcHeadManyue = ivMainAcHeadManyue;
    this.ivMainAcHeadOldMan = ivMainAcHeadOldMan;
    this.ivMainAcHeadParent = ivMainAcHeadParent;
    this.ivMainAcHeadQiaoqian = ivMainAcHeadQiaoqian;
    this.ivMainAcHeadUpdateClass = ivMainAcHeadUpdateClass;
    this.toMv = toMv;
    this.toPos = toPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build layout params for
   * the root. The caller attaches the returned root itself.
   */
  @NonNull
  public static MainActivityItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build matching layout params for the root.
   * Attaching is done by hand below rather than by the inflater.
   */
  @NonNull
  public static MainActivityItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_item_head, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Searches under rootView for each required child, in declaration order. rootView must be a
   * LinearLayout; otherwise the cast in the return statement throws ClassCastException, but only
   * after every child was found.
   */
  @NonNull
  public static MainActivityItemHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The checks run top to bottom. For example, if banner_home is present but
      // horizontalScrollView is absent, id is left at R.id.horizontalScrollView, and the views
      // below it are never searched.
      id = R.id.banner_home;
      Banner bannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerHome == null) {
        break missingId;
      }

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

      id = R.id.iv_main_ac_head_bairi;
      SetSizeTextView ivMainAcHeadBairi = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadBairi == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_birthday;
      SetSizeTextView ivMainAcHeadBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadBirthday == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_cgy;
      SetSizeTextView ivMainAcHeadCgy = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadCgy == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_classmates;
      SetSizeTextView ivMainAcHeadClassmates = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadClassmates == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_dhy;
      SetSizeTextView ivMainAcHeadDhy = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadDhy == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_hmdx;
      SetSizeTextView ivMainAcHeadHmdx = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadHmdx == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_hunli;
      SetSizeTextView ivMainAcHeadHunli = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadHunli == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_manyue;
      SetSizeTextView ivMainAcHeadManyue = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadManyue == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_old_man;
      SetSizeTextView ivMainAcHeadOldMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadOldMan == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_parent;
      SetSizeTextView ivMainAcHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadParent == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_qiaoqian;
      SetSizeTextView ivMainAcHeadQiaoqian = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadQiaoqian == null) {
        break missingId;
      }

      id = R.id.iv_main_ac_head_update_class;
      SetSizeTextView ivMainAcHeadUpdateClass = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAcHeadUpdateClass == null) {
        break missingId;
      }

      id = R.id.to_mv;
      ImageView toMv = ViewBindings.findChildViewById(rootView, id);
      if (toMv == null) {
        break missingId;
      }

      id = R.id.to_pos;
      ImageView toPos = ViewBindings.findChildViewById(rootView, id);
      if (toPos == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new MainActivityItemHeadBinding((LinearLayout) rootView, bannerHome,
          horizontalScrollView, ivMainAcHeadAll, ivMainAcHeadBairi, ivMainAcHeadBirthday,
          ivMainAcHeadCgy, ivMainAcHeadClassmates, ivMainAcHeadDhy, ivMainAcHeadHmdx,
          ivMainAcHeadHunli, ivMainAcHeadManyue, ivMainAcHeadOldMan, ivMainAcHeadParent,
          ivMainAcHeadQiaoqian, ivMainAcHeadUpdateClass, toMv, toPos);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
