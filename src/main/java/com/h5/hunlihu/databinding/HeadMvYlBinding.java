/*
 * Gives typed access to the three child views of the head_mv_yl layout under a ConstraintLayout
 * root: a NormalGSYVideoPlayer, a CardView and a LinearLayoutCompat. Both inflate overloads end in
 * bind, which resolves every ID before constructing, so a returned binding never has a null field.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public final class HeadMvYlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NormalGSYVideoPlayer gsyPlayerDialogVideoPreview;

  @NonNull
  public final CardView gsyPlayerDialogVideoPreviewCard;

  @NonNull
  public final LinearLayoutCompat view;

  private HeadMvYlBinding(@NonNull ConstraintLayout rootView,
      @NonNull NormalGSYVideoPlayer gsyPlayerDialogVideoPreview,
      @NonNull CardView gsyPlayerDialogVideoPreviewCard, @NonNull LinearLayoutCompat view) {
    this.rootView = rootView;
    this.gsyPlayerDialogVideoPreview = gsyPlayerDialogVideoPreview;
    this.gsyPlayerDialogVideoPreviewCard = gsyPlayerDialogVideoPreviewCard;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadMvYlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadMvYlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is left to addView so that bind still gets
    // the inflated root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.head_mv_yl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadMvYlBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id set to its ID. Example: if the CardView is
    // missing, the player is found and the second lookup breaks. The message then names
    // gsy_player_dialog_video_preview_card, and the LinearLayoutCompat is never looked up.
    missingId: {
      id = R.id.gsy_player_dialog_video_preview;
      NormalGSYVideoPlayer gsyPlayerDialogVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayerDialogVideoPreview == null) {
        break missingId;
      }

      id = R.id.gsy_player_dialog_video_preview_card;
      CardView gsyPlayerDialogVideoPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayerDialogVideoPreviewCard == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayoutCompat view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after the lookups.
      return new HeadMvYlBinding((ConstraintLayout) rootView, gsyPlayerDialogVideoPreview,
          gsyPlayerDialogVideoPreviewCard, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
