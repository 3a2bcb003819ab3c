/*
 * Gives typed, final access to the views of the video_list_fragment layout, including a Banner
 * from the youth banner library, a RecyclerView, a nested ConstraintLayout and several image and
 * text views. inflate builds the tree and hands its root to bind, which looks up twelve children
 * by id and passes them, with the root, to the private constructor. The first missing child makes
 * bind throw a NullPointerException naming its id, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.viewGroup.MyClickStyleShapeLineaLayout;
import com.youth.banner.Banner;

public final class VideoListFragmentBinding implements ViewBinding {
  /**
   * Distinct from goOldSystemConstraintLayout: this is the layout's root, while that one is a
   * child found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerMyBook;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeTextView goOldSystem;

  @NonNull
  public final ConstraintLayout goOldSystemConstraintLayout;

  @NonNull
  public final ImageView ld;

  @NonNull
  public final ImageView myBookListTipArrow;

  @NonNull
  public final FrameLayout myBookListTipBgId;

  @NonNull
  public final ImageView myBookListTipClose;

  @NonNull
  public final MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ShapeTextView videoMyBookSx;

  /**
   * Private; bind calls it only once all twelve lookups have returned views. Several arguments
   * share a type (four ImageView, two ShapeTextView, and two ConstraintLayout counting the root),
   * so their order must match bind's call exactly.
   */
  private VideoListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerMyBook, @NonNull ImageView close, @NonNull ShapeTextView goOldSystem,
      @NonNull ConstraintLayout goOldSystemConstraintLayout, @NonNull ImageView ld,
      @NonNull ImageView myBookListTipArrow, @NonNull FrameLayout myBookListTipBgId,
      @NonNull ImageView myBookListTipClose,
      @NonNull MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout,
      @NonNull RecyclerView rvVideoList, @NonNull TextView tipText,
      @NonNull ShapeTextView videoMyBookSx) {
    this.rootView = rootView;
    this.bannerMyBook = bannerMyBook;
    this.close = close;
    this.goOldSystem = goOldSystem;
    this.goOldSystemConstraintLayout = goOldSystemConstraintLayout;
    this.ld = ld;
    this.myBookListTipArrow = myBookListTipArrow;
    this.myBookListTipBgId = myBookListTipBgId;
    this.myBookListTipClose = myBookListTipClose;
    this.myClickStyleShapeLineaLayout = myClickStyleShapeLineaLayout;
    this.rvVideoList = rvVideoList;
    this.tipText = tipText;
    this.videoMyBookSx = videoMyBookSx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated without container layout params and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes attach as false, so the returned view is the layout's own
    // root, which bind needs. Attaching is done by addView instead, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.video_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below can report which id was missing.
    int id;
    missingId: {
      id = R.id.banner_my_book;
      Banner bannerMyBook = ViewBindings.findChildViewById(rootView, id);
      if (bannerMyBook == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_old_system;
      ShapeTextView goOldSystem = ViewBindings.findChildViewById(rootView, id);
      if (goOldSystem == null) {
        break missingId;
      }

      id = R.id.go_old_system_constraintLayout;
      ConstraintLayout goOldSystemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (goOldSystemConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ld;
      ImageView ld = ViewBindings.findChildViewById(rootView, id);
      if (ld == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_arrow;
      ImageView myBookListTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipArrow == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_bg_id;
      FrameLayout myBookListTipBgId = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipBgId == null) {
        break missingId;
      }

      id = R.id.my_book_list_tip_close;
      ImageView myBookListTipClose = ViewBindings.findChildViewById(rootView, id);
      if (myBookListTipClose == null) {
        break missingId;
      }

      id = R.id.myClickStyleShapeLineaLayout;
      MyClickStyleShapeLineaLayout myClickStyleShapeLineaLayout = ViewBindings.findChildViewById(rootView, id);
      if (myClickStyleShapeLineaLayout == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.video_my_book_sx;
      ShapeTextView videoMyBookSx = ViewBindings.findChildViewById(rootView, id);
      if (videoMyBookSx == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after every lookup has succeeded.
      return new VideoListFragmentBinding((ConstraintLayout) rootView, bannerMyBook, close,
          goOldSystem, goOldSystemConstraintLayout, ld, myBookListTipArrow, myBookListTipBgId,
          myBookListTipClose, myClickStyleShapeLineaLayout, rvVideoList, tipText, videoMyBookSx);
    }
    // For example, a layout lacking only rv_video_list passes the first nine lookups and breaks
    // with id equal to R.id.rv_video_list. The message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
