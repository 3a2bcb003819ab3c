/*
 * Gives typed access to the views of the old_edit_video_activity layout, so callers reach them
 * without looking each one up. inflate builds the tree from R.layout.old_edit_video_activity,
 * optionally adds it to a parent, and passes the root to bind. bind finds fifteen child views by
 * ID and passes them, with the root cast to ConstraintLayout, to the private constructor. If any
 * view is absent, binding stops with a NullPointerException naming its ID, so an instance always
 * has all fields set.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;
import com.brivolio.customview.videoPlay.EmptyControlVideo;

public final class OldEditVideoActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child references are final and assigned once. bind throws rather than build an
   * instance with a missing view, so none of them is null.
   */
  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final ImageView ivControlViewStart;

  @NonNull
  public final ClickChangeStateLayout llBottomSelectContainer;

  @NonNull
  public final ConstraintLayout llVideoBottomLinear;

  @NonNull
  public final View pauseBg;

  @NonNull
  public final AppCompatSeekBar progressEditVideoPreview;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView transparentView;

  @NonNull
  public final TextView tvEditVideoPreviewProgress;

  @NonNull
  public final TextView tvEditVideoPreviewProgressStart;

  @NonNull
  public final ShapeTextView tvVideoPreview;

  @NonNull
  public final ConstraintLayout videoEditVideoPreviewMask;

  @NonNull
  public final EmptyControlVideo videoEditVideoPreviewPlayer;

  @NonNull
  public final FrameLayout videoEditVideoPreviewPlayerF;

  @NonNull
  public final ViewPager2 vp2EditVideoInformation;

  /**
   * Private, so instances come only from bind, which has already found every argument; the values
   * are stored without further checks.
   */
  private OldEditVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar commTopBar, @NonNull ImageView ivControlViewStart,
      @NonNull ClickChangeStateLayout llBottomSelectContainer,
      @NonNull ConstraintLayout llVideoBottomLinear, @NonNull View pauseBg,
      @NonNull AppCompatSeekBar progressEditVideoPreview, @NonNull View shadowView,
      @NonNull TextView transparentView, @NonNull TextView tvEditVideoPreviewProgress,
      @NonNull TextView tvEditVideoPreviewProgressStart, @NonNull ShapeTextView tvVideoPreview,
      @NonNull ConstraintLayout videoEditVideoPreviewMask,
      @NonNull EmptyControlVideo videoEditVideoPreviewPlayer,
      @NonNull FrameLayout videoEditVideoPreviewPlayerF, @NonNull ViewPager2 vp2EditVideoInformation) {
    this.rootView = rootView;
    this.commTopBar = commTopBar;
    this.ivControlViewStart = ivControlViewStart;
    this.llBottomSelectContainer = llBottomSelectContainer;
    this.llVideoBottomLinear = llVideoBottomLinear;
    this.pauseBg = pauseBg;
    this.progressEditVideoPreview = progressEditVideoPreview;
    this.shadowView = shadowView;
    this.transparentView = transparentView;
    this.tvEditVideoPreviewProgress = tvEditVideoPreviewProgress;
    this.tvEditVideoPreviewProgressStart = tvEditVideoPreviewProgressStart;
    this.tvVideoPreview = tvVideoPreview;
    this.videoEditVideoPreviewMask = videoEditVideoPreviewMask;
    this.videoEditVideoPreviewPlayer = videoEditVideoPreviewPlayer;
    this.videoEditVideoPreviewPlayerF = videoEditVideoPreviewPlayerF;
    this.vp2EditVideoInformation = vp2EditVideoInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldEditVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root gets no layout params derived from a parent and stays
    // detached until the caller adds it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldEditVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater build layout params from
    // parent without adding the view. Attaching separately below means bind always gets the
    // layout's own root; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.old_edit_video_activity, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldEditVideoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves id
    // holding exactly that view's ID. The block only completes normally by returning a binding.
    missingId: {
      id = R.id.comm_top_bar;
      // The result type is inferred from the variable, so a view with this ID but another class
      // fails with ClassCastException at the assignment instead of returning null.
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

      id = R.id.iv_control_view_start;
      ImageView ivControlViewStart = ViewBindings.findChildViewById(rootView, id);
      if (ivControlViewStart == null) {
        break missingId;
      }

      id = R.id.ll_bottom_select_container;
      ClickChangeStateLayout llBottomSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelectContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_bottom_linear;
      ConstraintLayout llVideoBottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (llVideoBottomLinear == null) {
        break missingId;
      }

      id = R.id.pause_bg;
      View pauseBg = ViewBindings.findChildViewById(rootView, id);
      if (pauseBg == null) {
        break missingId;
      }

      id = R.id.progress_edit_video_preview;
      AppCompatSeekBar progressEditVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressEditVideoPreview == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      TextView transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_preview_progress;
      TextView tvEditVideoPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoPreviewProgress == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_preview_progress_start;
      TextView tvEditVideoPreviewProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoPreviewProgressStart == null) {
        break missingId;
      }

      id = R.id.tv_video_preview;
      ShapeTextView tvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPreview == null) {
        break missingId;
      }

      id = R.id.video_edit_video_preview_mask;
      ConstraintLayout videoEditVideoPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (videoEditVideoPreviewMask == null) {
        break missingId;
      }

      id = R.id.video_edit_video_preview_player;
      EmptyControlVideo videoEditVideoPreviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoEditVideoPreviewPlayer == null) {
        break missingId;
      }

      id = R.id.video_edit_video_preview_player_f;
      FrameLayout videoEditVideoPreviewPlayerF = ViewBindings.findChildViewById(rootView, id);
      if (videoEditVideoPreviewPlayerF == null) {
        break missingId;
      }

      id = R.id.vp2_edit_video_information;
      ViewPager2 vp2EditVideoInformation = ViewBindings.findChildViewById(rootView, id);
      if (vp2EditVideoInformation == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has succeeded.
      return new OldEditVideoActivityBinding((ConstraintLayout) rootView, commTopBar,
          ivControlViewStart, llBottomSelectContainer, llVideoBottomLinear, pauseBg,
          progressEditVideoPreview, shadowView, transparentView, tvEditVideoPreviewProgress,
          tvEditVideoPreviewProgressStart, tvVideoPreview, videoEditVideoPreviewMask,
          videoEditVideoPreviewPlayer, videoEditVideoPreviewPlayerF, vp2EditVideoInformation);
    }
    // Reached only through a break. getResourceName turns the failing ID into a "package:id/name"
    // string. For example, if comm_top_bar and iv_control_view_start are found but
    // ll_bottom_select_container is not, id still holds R.id.ll_bottom_select_container and the
    // message ends in id/ll_bottom_select_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
