/*
 * Binds the home_classify_activity layout: a LinearLayout root holding a TitleBar, a RecyclerView,
 * two LinearLayouts, four TextViews and two plain Views. Both inflate methods build the tree and
 * pass it to bind, which resolves the ten child IDs one after another and builds the binding only
 * when all are present. Each field is final and set once, so a binding holds the views found at
 * bind time and does not follow later changes to the tree.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;

public final class HomeClassifyActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the given view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barAllClassify;

  @NonNull
  public final RecyclerView invHomeClassifyRv;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvAllTemplateInv;

  @NonNull
  public final TextView tvAllTemplateMore;

  @NonNull
  public final TextView tvAllTemplateMv;

  @NonNull
  public final TextView tvAllTemplatePos;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  private HomeClassifyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barAllClassify, @NonNull RecyclerView invHomeClassifyRv,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvAllTemplateInv, @NonNull TextView tvAllTemplateMore,
      @NonNull TextView tvAllTemplateMv, @NonNull TextView tvAllTemplatePos, @NonNull View view8,
      @NonNull View view9) {
    this.rootView = rootView;
    this.barAllClassify = barAllClassify;
    this.invHomeClassifyRv = invHomeClassifyRv;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.tvAllTemplateInv = tvAllTemplateInv;
    this.tvAllTemplateMore = tvAllTemplateMore;
    this.tvAllTemplateMv = tvAllTemplateMv;
    this.tvAllTemplatePos = tvAllTemplatePos;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeClassifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned binding's root must be placed in a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeClassifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when asked to attach, then adds the root itself. This way
    // bind always receives the layout root and not the parent, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_classify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeClassifyActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Ten lookups run in field order, and the first null breaks out. Example: if view8 and view9
    // are both missing, the first eight succeed, the ninth breaks with id = R.id.view8, and view9
    // is never searched.
    missingId: {
      id = R.id.bar_all_classify;
      TitleBar barAllClassify = ViewBindings.findChildViewById(rootView, id);
      if (barAllClassify == null) {
        break missingId;
      }

      id = R.id.inv_home_classify_rv;
      RecyclerView invHomeClassifyRv = ViewBindings.findChildViewById(rootView, id);
      if (invHomeClassifyRv == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_all_template_inv;
      TextView tvAllTemplateInv = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateInv == null) {
        break missingId;
      }

      id = R.id.tv_all_template_more;
      TextView tvAllTemplateMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateMore == null) {
        break missingId;
      }

      id = R.id.tv_all_template_mv;
      TextView tvAllTemplateMv = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateMv == null) {
        break missingId;
      }

      id = R.id.tv_all_template_pos;
      TextView tvAllTemplatePos = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplatePos == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all ten lookups were non-null; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HomeClassifyActivityBinding((LinearLayout) rootView, barAllClassify,
          invHomeClassifyRv, linearLayout1, linearLayout2, tvAllTemplateInv, tvAllTemplateMore,
          tvAllTemplateMv, tvAllTemplatePos, view8, view9);
    }
    // getResourceName turns the integer id into its package:id/name string for the exception
    // message. It runs only on the failure path, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
