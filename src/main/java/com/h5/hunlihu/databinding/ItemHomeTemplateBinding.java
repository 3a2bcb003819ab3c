/*
 * Inflates or wraps item_home_template, a ConstraintLayout root with six required children: a
 * ShapeImageView, two ImageViews, two TextViews and a MediumBoldTextView. inflate always ends in
 * bind. bind searches the six ids in declaration order, stops at the first one not found and
 * reports it by resource name; otherwise it passes all six to the private constructor. Every field
 * is final and set once there, so a binding stays tied to the views present at bind time.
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

public final class ItemHomeTemplateBinding implements ViewBinding {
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

  private ItemHomeTemplateBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root rather than the parent. A non-null parent
    // still supplies layout params, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_home_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTemplateBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break exits here with id naming the failed child. For example, a missing
    // iv_home_template_type stops the search before either TextView is looked up.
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
      // Assignment to MediumBoldTextView checks the found view's class, so a plain TextView with
      // this id throws ClassCastException rather than being treated as missing.
      MediumBoldTextView tvHomeTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplateTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ItemHomeTemplateBinding((ConstraintLayout) rootView, ivHomeTemplate,
          ivHomeTemplateFree, ivHomeTemplateType, tvHomeTemplateMakePeopleNumber,
          tvHomeTemplatePhotoNumber, tvHomeTemplateTitle);
    }
    // getResourceName gives the package-qualified name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
