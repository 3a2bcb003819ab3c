/*
 * Gives typed, non-null access to the views of the inv_free_dialog layout, whose root is a
 * ConstraintLayout holding an ImageView and a LinearLayoutCompat. Both inflate overloads inflate
 * the layout and end in bind, which can also take a tree inflated elsewhere. bind looks up each
 * required child by id and throws a named error at the first one that is absent, so every field of
 * a returned instance is set.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class InvFreeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invFreeDialogContent;

  @NonNull
  public final LinearLayoutCompat lq;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private InvFreeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView invFreeDialogContent, @NonNull LinearLayoutCompat lq) {
    this.rootView = rootView;
    this.invFreeDialogContent = invFreeDialogContent;
    this.lq = lq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvFreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvFreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters, but attaching is left to the branch
    // below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.inv_free_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvFreeDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.inv_free_dialog_content;
      ImageView invFreeDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (invFreeDialogContent == null) {
        break missingId;
      }

      id = R.id.lq;
      LinearLayoutCompat lq = ViewBindings.findChildViewById(rootView, id);
      if (lq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new InvFreeDialogBinding((ConstraintLayout) rootView, invFreeDialogContent, lq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
