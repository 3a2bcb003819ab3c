/*
 * Binds the views of the video_music_choose layout to typed fields, so callers reach them without
 * repeated lookups. A caller either uses one of the two inflate methods, which create the layout
 * and pass its root to bind, or calls bind on a view tree it already has. bind looks up sixteen
 * child views in a fixed order and throws on the first one it cannot find. A built instance
 * therefore holds all of them, and the constructor only stores what bind found.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public final class VideoMusicChooseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, while the child
   * views below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is set once by the constructor. bind checks each
   * lookup for null first, so no field of a built instance is null.
   */
  @NonNull
  public final ShapeConstraintLayout clVideoMusicBottomContainer;

  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final ShapeFrameLayout flVideoMusicChooseDefault;

  @NonNull
  public final ShapeFrameLayout flVideoMusicChooseLocalUpload;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView ivVideoChooseMusicNowProgress;

  @NonNull
  public final ImageView ivVideoChooseMusicStopMusic;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final LinearLayoutCompat llVideoMusicChooseStyle;

  @NonNull
  public final RecyclerView rvVideoChoiceMusic;

  @NonNull
  public final AppCompatSeekBar slashProgressBar;

  @NonNull
  public final ShapeTextView tvMusicChooseUseThis;

  @NonNull
  public final TextView tvVideoChooseMusicName;

  @NonNull
  public final TextView tvVideoChooseMusicNamePrefix;

  @NonNull
  public final TextView tvVideoMusicChooseDefault;

  @NonNull
  public final TextView tvVideoMusicChooseDefaultName;

  /**
   * Private, so bind is the only way in and its null checks cannot be skipped. It stores its
   * arguments in the order bind passes them.
   */
  private VideoMusicChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clVideoMusicBottomContainer, @NonNull TitleBar commTopBar,
      @NonNull ShapeFrameLayout flVideoMusicChooseDefault,
      @NonNull ShapeFrameLayout flVideoMusicChooseLocalUpload, @NonNull Guideline guideline5,
      @NonNull TextView ivVideoChooseMusicNowProgress,
      @NonNull ImageView ivVideoChooseMusicStopMusic,
      @NonNull LinearLayoutCompat linearLayoutCompat4,
      @NonNull LinearLayoutCompat llVideoMusicChooseStyle, @NonNull RecyclerView rvVideoChoiceMusic,
      @NonNull AppCompatSeekBar slashProgressBar, @NonNull ShapeTextView tvMusicChooseUseThis,
      @NonNull TextView tvVideoChooseMusicName, @NonNull TextView tvVideoChooseMusicNamePrefix,
      @NonNull TextView tvVideoMusicChooseDefault,
      @NonNull TextView tvVideoMusicChooseDefaultName) {
    this.rootView = rootView;
    this.clVideoMusicBottomContainer = clVideoMusicBottomContainer;
    this.commTopBar = commTopBar;
    this.flVideoMusicChooseDefault = flVideoMusicChooseDefault;
    this.flVideoMusicChooseLocalUpload = flVideoMusicChooseLocalUpload;
    this.guideline5 = guideline5;
    this.ivVideoChooseMusicNowProgress = ivVideoChooseMusicNowProgress;
    this.ivVideoChooseMusicStopMusic = ivVideoChooseMusicStopMusic;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.llVideoMusicChooseStyle = llVideoMusicChooseStyle;
    this.rvVideoChoiceMusic = rvVideoChoiceMusic;
    this.slashProgressBar = slashProgressBar;
    this.tvMusicChooseUseThis = tvMusicChooseUseThis;
    this.tvVideoChooseMusicName = tvVideoChooseMusicName;
    this.tvVideoChooseMusicNamePrefix = tvVideoChooseMusicNamePrefix;
    this.tvVideoMusicChooseDefault = tvVideoMusicChooseDefault;
    this.tvVideoMusicChooseDefaultName = tvVideoMusicChooseDefaultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a parent container.
    return rootView;
  }

  @NonNull
  public static VideoMusicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout parameters to build for the root, so the root's
    // layout_* attributes in the XML may be ignored. The result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMusicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.video_music_choose, parent, false);
    // Attaching is done by hand here. When attachToParent is true the parent must not be null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding all sixteen ids, whether it was
   * inflated above or elsewhere.
   */
  @NonNull
  public static VideoMusicChooseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the error can name it.
    int id;
    // Every failed lookup breaks out to the error path below; only a run in which all lookups
    // succeed reaches the return.
    missingId: {
      // id is set before each lookup, so the first missing view decides the message, and no later
      // lookup is tried once one fails.
      id = R.id.cl_video_music_bottom_container;
      // findChildViewById searches the views below rootView, not rootView itself. A null result
      // means the id is absent from this tree.
      ShapeConstraintLayout clVideoMusicBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMusicBottomContainer == null) {
        break missingId;
      }

      id = R.id.comm_top_bar;
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

      id = R.id.fl_video_music_choose_default;
      ShapeFrameLayout flVideoMusicChooseDefault = ViewBindings.findChildViewById(rootView, id);
      if (flVideoMusicChooseDefault == null) {
        break missingId;
      }

      id = R.id.fl_video_music_choose_local_upload;
      ShapeFrameLayout flVideoMusicChooseLocalUpload = ViewBindings.findChildViewById(rootView, id);
      if (flVideoMusicChooseLocalUpload == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_video_choose_music_now_progress;
      TextView ivVideoChooseMusicNowProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChooseMusicNowProgress == null) {
        break missingId;
      }

      id = R.id.iv_video_choose_music_stop_music;
      ImageView ivVideoChooseMusicStopMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChooseMusicStopMusic == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.ll_video_music_choose_style;
      LinearLayoutCompat llVideoMusicChooseStyle = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMusicChooseStyle == null) {
        break missingId;
      }

      id = R.id.rv_video_choice_music;
      RecyclerView rvVideoChoiceMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoChoiceMusic == null) {
        break missingId;
      }

      id = R.id.slashProgressBar;
      AppCompatSeekBar slashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (slashProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_music_choose_use_this;
      ShapeTextView tvMusicChooseUseThis = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicChooseUseThis == null) {
        break missingId;
      }

      id = R.id.tv_video_choose_music_name;
      TextView tvVideoChooseMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChooseMusicName == null) {
        break missingId;
      }

      id = R.id.tv_video_choose_music_name_prefix;
      TextView tvVideoChooseMusicNamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChooseMusicNamePrefix == null) {
        break missingId;
      }

      id = R.id.tv_video_music_choose_default;
      TextView tvVideoMusicChooseDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMusicChooseDefault == null) {
        break missingId;
      }

      id = R.id.tv_video_music_choose_default_name;
      TextView tvVideoMusicChooseDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMusicChooseDefaultName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A tree with another root type fails here
      // with a ClassCastException even when every id was found.
      return new VideoMusicChooseBinding((ConstraintLayout) rootView, clVideoMusicBottomContainer,
          commTopBar, flVideoMusicChooseDefault, flVideoMusicChooseLocalUpload, guideline5,
          ivVideoChooseMusicNowProgress, ivVideoChooseMusicStopMusic, linearLayoutCompat4,
          llVideoMusicChooseStyle, rvVideoChoiceMusic, slashProgressBar, tvMusicChooseUseThis,
          tvVideoChooseMusicName, tvVideoChooseMusicNamePrefix, tvVideoMusicChooseDefault,
          tvVideoMusicChooseDefaultName);
    }
    // Turns the numeric id into its full resource name. For example, if only comm_top_bar is
    // missing, id still holds R.id.comm_top_bar and the name ends in :id/comm_top_bar after the
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lost a view fails here at bind time, instead of later at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
