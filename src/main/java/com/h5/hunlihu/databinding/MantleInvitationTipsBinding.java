/*
 * Binds the mantle_invitation_tips layout: a LinearLayout root with one required child,
 * view_invitation_tips_close, which is exposed as a plain View. Both inflate methods build the
 * tree and pass it to bind. bind finds that child or throws with its resource name.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class MantleInvitationTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewInvitationTipsClose;

  private MantleInvitationTipsBinding(@NonNull LinearLayout rootView,
      @NonNull View viewInvitationTipsClose) {
    this.rootView = rootView;
    this.viewInvitationTipsClose = viewInvitationTipsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MantleInvitationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MantleInvitationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout params.
    // attachToParent true needs a non-null parent, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.mantle_invitation_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MantleInvitationTipsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever the block is left early, id holds
    // R.id.view_invitation_tips_close.
    missingId: {
      id = R.id.view_invitation_tips_close;
      View viewInvitationTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (viewInvitationTipsClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new MantleInvitationTipsBinding((LinearLayout) rootView, viewInvitationTipsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
