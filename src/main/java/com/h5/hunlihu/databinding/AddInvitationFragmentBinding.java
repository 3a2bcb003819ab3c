/*
 * Holds typed references to the views of the add_invitation_fragment layout: its ConstraintLayout
 * root, two plain TextViews, four ShapeTextViews and a plain View. The constructor is private, so
 * callers get an instance only through inflate or bind, and both inflate forms end in bind. bind
 * looks up all seven child IDs in a fixed order. It either returns a filled holder or throws a
 * NullPointerException naming the first ID not found, so a returned holder never has a null field.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;

public final class AddInvitationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ShapeTextView tvAddInvitationPayStyle;

  @NonNull
  public final ShapeTextView tvAddInvitationScenesChoose;

  @NonNull
  public final ShapeTextView tvAddInvitationStyle;

  @NonNull
  public final ShapeTextView tvAddInvitationTime;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view8;

  private AddInvitationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull ShapeTextView tvAddInvitationPayStyle,
      @NonNull ShapeTextView tvAddInvitationScenesChoose,
      @NonNull ShapeTextView tvAddInvitationStyle, @NonNull ShapeTextView tvAddInvitationTime,
      @NonNull View view8) {
    this.rootView = rootView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvAddInvitationPayStyle = tvAddInvitationPayStyle;
    this.tvAddInvitationScenesChoose = tvAddInvitationScenesChoose;
    this.tvAddInvitationStyle = tvAddInvitationStyle;
    this.tvAddInvitationTime = tvAddInvitationTime;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's XML layout params, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by hand below,
    // which throws NullPointerException if parent is null and the flag is true.
    View root = inflater.inflate(R.layout.add_invitation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddInvitationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // textView7 is checked first, so a layout missing several IDs reports textView7 whenever it
      // is among them.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_addInvitation_payStyle;
      // The lookup's generic result is assigned to ShapeTextView. A view with this ID of another
      // type therefore fails with ClassCastException instead of the missing-ID error.
      ShapeTextView tvAddInvitationPayStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitationPayStyle == null) {
        break missingId;
      }

      id = R.id.tv_addInvitation_scenesChoose;
      ShapeTextView tvAddInvitationScenesChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitationScenesChoose == null) {
        break missingId;
      }

      id = R.id.tv_addInvitation_style;
      ShapeTextView tvAddInvitationStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitationStyle == null) {
        break missingId;
      }

      id = R.id.tv_addInvitation_time;
      ShapeTextView tvAddInvitationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitationTime == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // All seven views were found. The root is cast only here, so a root of another type throws
      // after every lookup has passed.
      return new AddInvitationFragmentBinding((ConstraintLayout) rootView, textView7, textView8,
          tvAddInvitationPayStyle, tvAddInvitationScenesChoose, tvAddInvitationStyle,
          tvAddInvitationTime, view8);
    }
    // Example: with view8 absent and the other six present, id is R.id.view8, and the message is
    // the fixed prefix followed by a resource name ending in id/view8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
