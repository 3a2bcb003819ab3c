/*
 * Binds the inv_item_search_template layout: a ConstraintLayout root with a shape-styled image,
 * two plain images, two text labels and a bold title text view. The inflate overloads create the
 * view tree and defer to bind, which also accepts a tree inflated elsewhere. bind resolves the six
 * children in order and stops at the first absent id, reporting it by resource name. Otherwise it
 * wraps all six, with the root, in an immutable holder.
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
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class InvItemSearchTemplateBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose narrowed return type lets callers use ConstraintLayout methods
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivHomeTemplate;

  @NonNull
  public final ImageView ivHomeTemplateFree;

  @NonNull
  public final ImageView ivHomeTemplateType;

  @NonNull
  public final TextView tvHomeTemplateMakePeopleNumber;

  @NonNull
  public final TextView tvHomeTemplatePhotoNumber;

  @NonNull
  public final MediumBoldTextView tvHomeTemplateTitle;

  /**
   * Every argument has already been checked non-null by bind, which is the only caller.
   */
  private InvItemSearchTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivHomeTemplate, @NonNull ImageView ivHomeTemplateFree,
      @NonNull ImageView ivHomeTemplateType, @NonNull TextView tvHomeTemplateMakePeopleNumber,
      @NonNull TextView tvHomeTemplatePhotoNumber, @NonNull MediumBoldTextView tvHomeTemplateTitle) {
    this.rootView = rootView;
    this.ivHomeTemplate = ivHomeTemplate;
    this.ivHomeTemplateFree = ivHomeTemplateFree;
    this.ivHomeTemplateType = ivHomeTemplateType;
    this.tvHomeTemplateMakePeopleNumber = tvHomeTemplateMakePeopleNumber;
    this.tvHomeTemplatePhotoNumber = tvHomeTemplatePhotoNumber;
    this.tvHomeTemplateTitle = tvHomeTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout parameters for the root, so the
    // root's layout attributes from XML are dropped until the caller adds it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters, and attaching is left to the branch
    // below. That branch needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inv_item_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvItemSearchTemplateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_home_template;
      // The result is assigned to a ShapeImageView, so a view of another type with this id throws
      // ClassCastException here instead of being reported as missing.
      ShapeImageView ivHomeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTemplate == null) {
        break missingId;
      }

      id = R.id.iv_home_template_free;
      ImageView ivHomeTemplateFree = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTemplateFree == null) {
        break missingId;
      }

      id = R.id.iv_home_template_type;
      ImageView ivHomeTemplateType = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTemplateType == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when both text views are absent the error names
      // tv_home_template_make_people_number first.
      id = R.id.tv_home_template_make_people_number;
      TextView tvHomeTemplateMakePeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplateMakePeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_template_photo_number;
      TextView tvHomeTemplatePhotoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplatePhotoNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_template_title;
      MediumBoldTextView tvHomeTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplateTitle == null) {
        break missingId;
      }

      // All six were found. The cast throws ClassCastException if the supplied root is not a
      // ConstraintLayout.
      return new InvItemSearchTemplateBinding((ConstraintLayout) rootView, ivHomeTemplate,
          ivHomeTemplateFree, ivHomeTemplateType, tvHomeTemplateMakePeopleNumber,
          tvHomeTemplatePhotoNumber, tvHomeTemplateTitle);
    }
    // id still holds the value from the failed step, and it is turned here into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
