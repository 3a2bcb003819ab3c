/*
 * Binds the fragment_invitation_edit_music_library layout, with a LinearLayout root, to a required
 * LinearLayoutCompat and a required RecyclerView. A caller inflates the layout through inflate or
 * passes an existing tree to bind. bind looks up both children in order and builds the binding
 * only when neither is missing; otherwise it throws with the name of the absent id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class FragmentInvitationEditMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llInvitationMusicChooseStyle;

  @NonNull
  public final RecyclerView rvInvitationEditMusic;

  /**
   * Only bind calls this, so both fields are guaranteed non-null and fixed for the life of the
   * binding.
   */
  private FragmentInvitationEditMusicLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llInvitationMusicChooseStyle,
      @NonNull RecyclerView rvInvitationEditMusic) {
    this.rootView = rootView;
    this.llInvitationMusicChooseStyle = llInvitationMusicChooseStyle;
    this.rvInvitationEditMusic = rvInvitationEditMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationEditMusicLibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the returned root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationEditMusicLibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root itself, rather than the parent, depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.fragment_invitation_edit_music_library, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationEditMusicLibraryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup jump straight to the throw below, with id recording
    // which view was not found.
    missingId: {
      id = R.id.ll_invitation_music_choose_style;
      LinearLayoutCompat llInvitationMusicChooseStyle = ViewBindings.findChildViewById(rootView, id);
      if (llInvitationMusicChooseStyle == null) {
        break missingId;
      }

      id = R.id.rv_invitation_edit_music;
      RecyclerView rvInvitationEditMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationEditMusic == null) {
        break missingId;
      }

      // This cast relies on the layout's root element being a LinearLayout.
      return new FragmentInvitationEditMusicLibraryBinding((LinearLayout) rootView,
          llInvitationMusicChooseStyle, rvInvitationEditMusic);
    }
    // For a missing RecyclerView, the message ends with id/rv_invitation_edit_music.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
