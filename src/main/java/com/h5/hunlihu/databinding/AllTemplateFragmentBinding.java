/*
 * Wraps the all_template_fragment layout, exposing its ConstraintLayout root and twelve child
 * views: two LinearLayouts, a RecyclerView, a TitleBar, four TextViews and four ShapeTextViews.
 * inflate inflates the layout and hands the root to bind. bind resolves each child ID in the order
 * the fields are declared and builds the holder only when all twelve are present. A missing ID
 * stops binding with a NullPointerException whose message carries that ID's resource name, so a
 * partial holder is never produced.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class AllTemplateFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot. It is not one of the twelve
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView rvAllTemplate;

  @NonNull
  public final TitleBar titleBar4;

  @NonNull
  public final TextView tvAllTemplateAll;

  @NonNull
  public final ShapeTextView tvAllTemplateChoiceScene;

  @NonNull
  public final ShapeTextView tvAllTemplateChoiceStyle;

  @NonNull
  public final TextView tvAllTemplateLong;

  @NonNull
  public final ShapeTextView tvAllTemplatePrice;

  @NonNull
  public final ShapeTextView tvAllTemplateRecommend;

  @NonNull
  public final TextView tvAllTemplateSingle;

  @NonNull
  public final TextView tvAllTemplateTurnOn;

  private AllTemplateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView rvAllTemplate, @NonNull TitleBar titleBar4,
      @NonNull TextView tvAllTemplateAll, @NonNull ShapeTextView tvAllTemplateChoiceScene,
      @NonNull ShapeTextView tvAllTemplateChoiceStyle, @NonNull TextView tvAllTemplateLong,
      @NonNull ShapeTextView tvAllTemplatePrice, @NonNull ShapeTextView tvAllTemplateRecommend,
      @NonNull TextView tvAllTemplateSingle, @NonNull TextView tvAllTemplateTurnOn) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.rvAllTemplate = rvAllTemplate;
    this.titleBar4 = titleBar4;
    this.tvAllTemplateAll = tvAllTemplateAll;
    this.tvAllTemplateChoiceScene = tvAllTemplateChoiceScene;
    this.tvAllTemplateChoiceStyle = tvAllTemplateChoiceStyle;
    this.tvAllTemplateLong = tvAllTemplateLong;
    this.tvAllTemplatePrice = tvAllTemplatePrice;
    this.tvAllTemplateRecommend = tvAllTemplateRecommend;
    this.tvAllTemplateSingle = tvAllTemplateSingle;
    this.tvAllTemplateTurnOn = tvAllTemplateTurnOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only shapes the root's layout params. Attaching
    // happens separately so that bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.all_template_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTemplateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.linearLayout2;
      // findChildViewById searches the root's descendants, not the root itself, so an ID placed on
      // the root ConstraintLayout would not be found here.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rv_all_template;
      RecyclerView rvAllTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTemplate == null) {
        break missingId;
      }

      id = R.id.titleBar4;
      // The lookups run in field order, twelve in all. If titleBar4 and every view after it are
      // absent, the message names titleBar4, since the first miss breaks out.
      TitleBar titleBar4 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar4 == null) {
        break missingId;
      }

      id = R.id.tv_all_template_all;
      TextView tvAllTemplateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateAll == null) {
        break missingId;
      }

      id = R.id.tv_all_template_choice_scene;
      // Assigning the generic lookup result to ShapeTextView means a plain TextView with this ID
      // throws ClassCastException, not the missing-ID exception.
      ShapeTextView tvAllTemplateChoiceScene = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateChoiceScene == null) {
        break missingId;
      }

      id = R.id.tv_all_template_choice_style;
      ShapeTextView tvAllTemplateChoiceStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateChoiceStyle == null) {
        break missingId;
      }

      id = R.id.tv_all_template_long;
      TextView tvAllTemplateLong = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateLong == null) {
        break missingId;
      }

      id = R.id.tv_all_template_price;
      ShapeTextView tvAllTemplatePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplatePrice == null) {
        break missingId;
      }

      id = R.id.tv_all_template_recommend;
      ShapeTextView tvAllTemplateRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateRecommend == null) {
        break missingId;
      }

      id = R.id.tv_all_template_single;
      TextView tvAllTemplateSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateSingle == null) {
        break missingId;
      }

      id = R.id.tv_all_template_turn_on;
      TextView tvAllTemplateTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplateTurnOn == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The root cast is the last way binding can still
      // fail.
      return new AllTemplateFragmentBinding((ConstraintLayout) rootView, linearLayout2,
          linearLayout3, rvAllTemplate, titleBar4, tvAllTemplateAll, tvAllTemplateChoiceScene,
          tvAllTemplateChoiceStyle, tvAllTemplateLong, tvAllTemplatePrice, tvAllTemplateRecommend,
          tvAllTemplateSingle, tvAllTemplateTurnOn);
    }
    // Example: if only tv_all_template_turn_on is absent, all eleven earlier lookups succeed, id
    // ends as R.id.tv_all_template_turn_on, and the message ends in id/tv_all_template_turn_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
