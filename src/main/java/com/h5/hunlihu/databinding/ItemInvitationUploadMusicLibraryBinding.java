/*
 * Inflates or wraps item_invitation_upload_music_library, a FrameLayout root with two required
 * ImageViews and one required TextView. Both inflate methods end in bind. bind finds the three
 * children in declaration order, throws with the resource name of the first one not found, and
 * otherwise passes all three to the private constructor. Every field is final and non-null in any
 * binding that bind returns.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class ItemInvitationUploadMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemInvitationUploadLibraryDelete;

  @NonNull
  public final ImageView ivItemInvitationUploadLibrarySongPlayStatus;

  @NonNull
  public final TextView tvItemInvitationUploadLibrarySongName;

  private ItemInvitationUploadMusicLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemInvitationUploadLibraryDelete,
      @NonNull ImageView ivItemInvitationUploadLibrarySongPlayStatus,
      @NonNull TextView tvItemInvitationUploadLibrarySongName) {
    this.rootView = rootView;
    this.ivItemInvitationUploadLibraryDelete = ivItemInvitationUploadLibraryDelete;
    this.ivItemInvitationUploadLibrarySongPlayStatus = ivItemInvitationUploadLibrarySongPlayStatus;
    this.tvItemInvitationUploadLibrarySongName = tvItemInvitationUploadLibrarySongName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationUploadMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationUploadMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. A non-null parent
    // still supplies layout params, and attachToParent true requires one for addView.
    View root = inflater.inflate(R.layout.item_invitation_upload_music_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationUploadMusicLibraryBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break exits with id naming the failed child. For example, a missing song play status
    // view stops the search before the song name is looked up.
    missingId: {
      id = R.id.iv_item_invitation_upload_library_delete;
      ImageView ivItemInvitationUploadLibraryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInvitationUploadLibraryDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_invitation_upload_library_song_play_status;
      ImageView ivItemInvitationUploadLibrarySongPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInvitationUploadLibrarySongPlayStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_invitation_upload_library_song_name;
      // The lookup result is assigned to TextView, so a view of an unrelated class under this id
      // throws ClassCastException rather than counting as missing.
      TextView tvItemInvitationUploadLibrarySongName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInvitationUploadLibrarySongName == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a FrameLayout.
      return new ItemInvitationUploadMusicLibraryBinding((FrameLayout) rootView,
          ivItemInvitationUploadLibraryDelete, ivItemInvitationUploadLibrarySongPlayStatus,
          tvItemInvitationUploadLibrarySongName);
    }
    // getResourceName turns the failing id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
