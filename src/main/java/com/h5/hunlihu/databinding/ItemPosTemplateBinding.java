/*
 * Binds a template list-item layout rooted in a ShapeConstraintLayout to six child references: a
 * shaped image, two small images and three text views. inflate builds the tree and passes it to
 * bind. bind resolves each id in a set order and either returns a fully populated binding or
 * throws an exception for the first id it cannot find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class ItemPosTemplateBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Typed as ShapeImageView, so the view under iv_home_template must be that class, or bind fails
   * at the assignment with ClassCastException.
   */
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

  /**
   * Resolved as a MediumBoldTextView, unlike the two plain TextView counters above it.
   */
  @NonNull
  public final MediumBoldTextView tvHomeTemplateTitle;

  /**
   * Private, so every instance passes through bind's null checks before any field is set.
   */
  private ItemPosTemplateBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivHomeTemplate, @NonNull ImageView ivHomeTemplateFree,
      @NonNull ImageView ivHomeTemplateType, @NonNull TextView tvHomeTemplateMakePeopleNumber,
      @NonNull TextView tvHomeTemplatePhotoNumber,
      @NonNull MediumBoldTextView tvHomeTemplateTitle) {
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
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent used for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and attachment happens only through
    // the explicit addView below. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_pos_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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
      MediumBoldTextView tvHomeTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTemplateTitle == null) {
        break missingId;
      }

      return new ItemPosTemplateBinding((ShapeConstraintLayout) rootView, ivHomeTemplate,
          ivHomeTemplateFree, ivHomeTemplateType, tvHomeTemplateMakePeopleNumber,
          tvHomeTemplatePhotoNumber, tvHomeTemplateTitle);
    }
    // Turns the recorded numeric id into its full resource name so the exception identifies which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
