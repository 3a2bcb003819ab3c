/*
 * Ties the activity_invitation_edit_music_main layout to typed fields for its image, text, seek
 * bar, check box, layout and pager views. inflate builds the tree and calls bind. bind resolves
 * twenty-one child views by id in a fixed order and, only if every one is present, hands them with
 * the LinearLayout root to the private constructor. Callers get either a binding with all fields
 * set or a NullPointerException naming the first id that was absent.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;
import com.brivolio.customview.textview.ClickChangeStyleTextView;

public final class ActivityInvitationEditMusicMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clVideoMusicBottomContainer;

  @NonNull
  public final ClickChangeStateLayout cslInvitationEditMusicTopTitle;

  @NonNull
  public final TextView dqsy;

  @NonNull
  public final TextView dqsyName;

  @NonNull
  public final TextView hfmr;

  @NonNull
  public final ImageView ivInvitationEditMusicBack;

  @NonNull
  public final ImageView ivInvitationEditMusicSearch;

  /**
   * Held as a TextView despite its prefix, so text setters apply here. The layout view with this
   * id must be a TextView or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivVideoChooseMusicNowProgress;

  @NonNull
  public final ImageView ivVideoChooseMusicStopMusic;

  @NonNull
  public final ImageView ivVideoChooseMusicStopMusicBg;

  /**
   * Likewise a TextView, not an image view, so it takes text rather than image calls.
   */
  @NonNull
  public final TextView ivVideoChooseMusicTotalProgress;

  @NonNull
  public final ClickChangeStyleTextView localMusicTitle;

  @NonNull
  public final CheckBox musicCheck;

  @NonNull
  public final ShapeTextView mzsmId;

  @NonNull
  public final AppCompatSeekBar slashProgressBar;

  @NonNull
  public final ClickChangeStyleTextView systemMusicTitle;

  @NonNull
  public final ShapeConstraintLayout topView;

  /**
   * Held as a ShapeImageView despite its prefix, so image setters apply here, not text ones.
   */
  @NonNull
  public final ShapeImageView tvMusicChooseCutThis;

  @NonNull
  public final ShapeTextView tvMusicChooseUseThis;

  @NonNull
  public final TextView tvVideoChooseMusicName;

  @NonNull
  public final ViewPager2 vp2InvitationEditMusic;

  /**
   * Only bind calls this, so every argument has already been checked non-null, and each final
   * field is assigned exactly once.
   */
  private ActivityInvitationEditMusicMainBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clVideoMusicBottomContainer,
      @NonNull ClickChangeStateLayout cslInvitationEditMusicTopTitle, @NonNull TextView dqsy,
      @NonNull TextView dqsyName, @NonNull TextView hfmr,
      @NonNull ImageView ivInvitationEditMusicBack,
      @NonNull ImageView ivInvitationEditMusicSearch,
      @NonNull TextView ivVideoChooseMusicNowProgress,
      @NonNull ImageView ivVideoChooseMusicStopMusic,
      @NonNull ImageView ivVideoChooseMusicStopMusicBg,
      @NonNull TextView ivVideoChooseMusicTotalProgress,
      @NonNull ClickChangeStyleTextView localMusicTitle, @NonNull CheckBox musicCheck,
      @NonNull ShapeTextView mzsmId, @NonNull AppCompatSeekBar slashProgressBar,
      @NonNull ClickChangeStyleTextView systemMusicTitle, @NonNull ShapeConstraintLayout topView,
      @NonNull ShapeImageView tvMusicChooseCutThis, @NonNull ShapeTextView tvMusicChooseUseThis,
      @NonNull TextView tvVideoChooseMusicName, @NonNull ViewPager2 vp2InvitationEditMusic) {
    this.rootView = rootView;
    this.clVideoMusicBottomContainer = clVideoMusicBottomContainer;
    this.cslInvitationEditMusicTopTitle = cslInvitationEditMusicTopTitle;
    this.dqsy = dqsy;
    this.dqsyName = dqsyName;
    this.hfmr = hfmr;
    this.ivInvitationEditMusicBack = ivInvitationEditMusicBack;
    this.ivInvitationEditMusicSearch = ivInvitationEditMusicSearch;
    this.ivVideoChooseMusicNowProgress = ivVideoChooseMusicNowProgress;
    this.ivVideoChooseMusicStopMusic = ivVideoChooseMusicStopMusic;
    this.ivVideoChooseMusicStopMusicBg = ivVideoChooseMusicStopMusicBg;
    this.ivVideoChooseMusicTotalProgress = ivVideoChooseMusicTotalProgress;
    this.localMusicTitle = localMusicTitle;
    this.musicCheck = musicCheck;
    this.mzsmId = mzsmId;
    this.slashProgressBar = slashProgressBar;
    this.systemMusicTitle = systemMusicTitle;
    this.topView = topView;
    this.tvMusicChooseCutThis = tvMusicChooseCutThis;
    this.tvMusicChooseUseThis = tvMusicChooseUseThis;
    this.tvVideoChooseMusicName = tvVideoChooseMusicName;
    this.vp2InvitationEditMusic = vp2InvitationEditMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationEditMusicMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationEditMusicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invitation_edit_music_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationEditMusicMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id pointing at the
    // failed view. For example, if dqsy is found but dqsy_name is absent, the block exits after
    // the fourth lookup and the exception reports dqsy_name; the remaining seventeen views are
    // never searched.
    missingId: {
      id = R.id.cl_video_music_bottom_container;
      // findChildViewById returns whatever type the assignment expects. A layout view of another
      // class makes this line throw ClassCastException rather than take the null branch.
      ShapeConstraintLayout clVideoMusicBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMusicBottomContainer == null) {
        break missingId;
      }

      id = R.id.csl_invitation_edit_music_top_title;
      ClickChangeStateLayout cslInvitationEditMusicTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (cslInvitationEditMusicTopTitle == null) {
        break missingId;
      }

      id = R.id.dqsy;
      TextView dqsy = ViewBindings.findChildViewById(rootView, id);
      if (dqsy == null) {
        break missingId;
      }

      id = R.id.dqsy_name;
      TextView dqsyName = ViewBindings.findChildViewById(rootView, id);
      if (dqsyName == null) {
        break missingId;
      }

      id = R.id.hfmr;
      TextView hfmr = ViewBindings.findChildViewById(rootView, id);
      if (hfmr == null) {
        break missingId;
      }

      id = R.id.iv_invitation_edit_music_back;
      ImageView ivInvitationEditMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationEditMusicBack == null) {
        break missingId;
      }

      id = R.id.iv_invitation_edit_music_search;
      ImageView ivInvitationEditMusicSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationEditMusicSearch == null) {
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

      id = R.id.iv_video_choose_music_stop_music_bg;
      ImageView ivVideoChooseMusicStopMusicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChooseMusicStopMusicBg == null) {
        break missingId;
      }

      id = R.id.iv_video_choose_music_total_progress;
      TextView ivVideoChooseMusicTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChooseMusicTotalProgress == null) {
        break missingId;
      }

      id = R.id.local_music_title;
      ClickChangeStyleTextView localMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (localMusicTitle == null) {
        break missingId;
      }

      id = R.id.music_check;
      CheckBox musicCheck = ViewBindings.findChildViewById(rootView, id);
      if (musicCheck == null) {
        break missingId;
      }

      id = R.id.mzsm_id;
      ShapeTextView mzsmId = ViewBindings.findChildViewById(rootView, id);
      if (mzsmId == null) {
        break missingId;
      }

      // This id is spelled in camelCase in the layout, unlike its neighbours, so the R.id
      // reference must match that exact spelling.
      id = R.id.slashProgressBar;
      AppCompatSeekBar slashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (slashProgressBar == null) {
        break missingId;
      }

      id = R.id.system_music_title;
      ClickChangeStyleTextView systemMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemMusicTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      ShapeConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_music_choose_cut_this;
      ShapeImageView tvMusicChooseCutThis = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicChooseCutThis == null) {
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

      id = R.id.vp2_invitation_edit_music;
      ViewPager2 vp2InvitationEditMusic = ViewBindings.findChildViewById(rootView, id);
      if (vp2InvitationEditMusic == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the layout root to
      // be a LinearLayout, matching getRoot's return type.
      return new ActivityInvitationEditMusicMainBinding((LinearLayout) rootView,
          clVideoMusicBottomContainer, cslInvitationEditMusicTopTitle, dqsy, dqsyName, hfmr,
          ivInvitationEditMusicBack, ivInvitationEditMusicSearch, ivVideoChooseMusicNowProgress,
          ivVideoChooseMusicStopMusic, ivVideoChooseMusicStopMusicBg,
          ivVideoChooseMusicTotalProgress, localMusicTitle, musicCheck, mzsmId, slashProgressBar,
          systemMusicTitle, topView, tvMusicChooseCutThis, tvMusicChooseUseThis,
          tvVideoChooseMusicName, vp2InvitationEditMusic);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/name
    // form, so the message names the view that must exist in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException even though nothing was dereferenced, so callers that want to
    // catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
