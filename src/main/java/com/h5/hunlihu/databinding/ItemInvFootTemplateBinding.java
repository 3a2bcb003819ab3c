/*
 * Inflates or wraps item_inv_foot_template, a ConstraintLayout root with the same six child ids
 * and field types as the item_home_template binding: a ShapeImageView, two ImageViews, two
 * TextViews and a MediumBoldTextView. Both layouts must define all six ids for bind to succeed.
 * inflate always delegates to bind, which finds the children in declaration order and throws at
 * the first one that is absent. The private constructor is reached only once all six are found, so
 * no field is ever null.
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

public final class ItemInvFootTemplateBinding implements ViewBinding {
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

  private ItemInvFootTemplateBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInvFootTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the XML root are not applied until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvFootTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is passed to bind. attachToParent
    // true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_inv_foot_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvFootTemplateBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves with id holding the first missing child. For example, if only
    // tv_home_template_title is absent, the first five lookups succeed and the message names that
    // id.
    missingId: {
      id = R.id.iv_home_template;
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
      // Assigning to MediumBoldTextView checks the view's class, so a different view type under
      // this id throws ClassCastException here.
      MediumBoldTextView tvHomeTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplateTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemInvFootTemplateBinding((ConstraintLayout) rootView, ivHomeTemplate,
          ivHomeTemplateFree, ivHomeTemplateType, tvHomeTemplateMakePeopleNumber,
          tvHomeTemplatePhotoNumber, tvHomeTemplateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
