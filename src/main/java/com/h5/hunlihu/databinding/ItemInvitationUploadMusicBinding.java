/*
 * Inflates or wraps item_invitation_upload_music, a ShapeLinearLayout root with a required
 * NoTouchCheckBox and TextView. inflate passes its view to bind, which finds the check box first
 * and the text view second, throwing with the resource name of whichever is missing first. The
 * private constructor is reached only when both are present.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.brivolio.customview.checkBox.NoTouchCheckBox;

public final class ItemInvitationUploadMusicBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final NoTouchCheckBox cbItemInvitationUploadMusicSelect;

  @NonNull
  public final TextView tvItemInvitationUploadMusicName;

  private ItemInvitationUploadMusicBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull NoTouchCheckBox cbItemInvitationUploadMusicSelect,
      @NonNull TextView tvItemInvitationUploadMusicName) {
    this.rootView = rootView;
    this.cbItemInvitationUploadMusicSelect = cbItemInvitationUploadMusicSelect;
    this.tvItemInvitationUploadMusicName = tvItemInvitationUploadMusicName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationUploadMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationUploadMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_invitation_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationUploadMusicBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // If the check box is missing, id still names it at the break and the text view is never
    // looked up.
    missingId: {
      id = R.id.cb_item_invitation_upload_music_select;
      // Assigning to NoTouchCheckBox checks the class of the found view, so another view type
      // under this id throws ClassCastException instead of being reported as missing.
      NoTouchCheckBox cbItemInvitationUploadMusicSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemInvitationUploadMusicSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_invitation_upload_music_name;
      TextView tvItemInvitationUploadMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInvitationUploadMusicName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ShapeLinearLayout,
      // even when both children were found.
      return new ItemInvitationUploadMusicBinding((ShapeLinearLayout) rootView,
          cbItemInvitationUploadMusicSelect, tvItemInvitationUploadMusicName);
    }
    // The message uses the package-qualified resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
