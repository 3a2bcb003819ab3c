/*
 * Binds the fragment1_invitation_edit_music_library layout, rooted in a LinearLayout, to its two
 * required children: a LinearLayoutCompat and a RecyclerView. inflate creates the tree and hands
 * it to bind, and bind can also be called on an existing tree. Both children must be found before
 * the private constructor runs.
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

public final class Fragment1InvitationEditMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llInvitationMusicChooseStyle;

  @NonNull
  public final RecyclerView rvInvitationEditMusic;

  private Fragment1InvitationEditMusicLibraryBinding(@NonNull LinearLayout rootView,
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
  public static Fragment1InvitationEditMusicLibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller is responsible for
    // adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment1InvitationEditMusicLibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root instead of the parent. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment1_invitation_edit_music_library, parent, false);
    // A true flag with a null parent fails on addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment1InvitationEditMusicLibraryBinding bind(@NonNull View rootView) {
    int id;
    // The style container is looked up first, so if both views are absent, the exception names
    // ll_invitation_music_choose_style, not the RecyclerView.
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

      // Reached only after both lookups succeed; the LinearLayout cast throws ClassCastException
      // if the layout root has another type.
      return new Fragment1InvitationEditMusicLibraryBinding((LinearLayout) rootView,
          llInvitationMusicChooseStyle, rvInvitationEditMusic);
    }
    // id still holds whichever lookup failed, and the resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
