/*
 * Inflates or binds the preview_invitation_webview_activity layout and exposes its title bar, web
 * view, create button area, text views and ConstraintLayout root as final fields. Both inflate
 * overloads build the tree and call bind, the only place an instance is made. bind looks up each
 * required ID in a fixed order, using the root view itself for rootLayout, and throws
 * NullPointerException naming the first ID that is absent. A returned binding always has every
 * field set.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.webView.MyWebView;

public final class PreviewInvitationWebviewActivityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and also passed in as rootLayout, so both refer to one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flPreviewInvitationWebCreateContainer;

  @NonNull
  public final TextView flPreviewInvitationWebCreateIsFree;

  @NonNull
  public final ShapeTextView flPreviewInvitationWebCreateNowCreate;

  @NonNull
  public final TextView flPreviewInvitationWebIsCollection;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  /**
   * Taken from the root itself rather than found by ID, since the child search in bind covers only
   * views under the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleBar tbCommTitle;

  @NonNull
  public final TextView tvPreviewInvitationWebCreateNum;

  @NonNull
  public final TextView tvPreviewInvitationWebPhotoNum;

  @NonNull
  public final MyWebView wvLoad;

  /**
   * Private so that instances come only from bind, after every view has been found and
   * type-checked.
   */
  private PreviewInvitationWebviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flPreviewInvitationWebCreateContainer,
      @NonNull TextView flPreviewInvitationWebCreateIsFree,
      @NonNull ShapeTextView flPreviewInvitationWebCreateNowCreate,
      @NonNull TextView flPreviewInvitationWebIsCollection,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ConstraintLayout rootLayout,
      @NonNull TitleBar tbCommTitle, @NonNull TextView tvPreviewInvitationWebCreateNum,
      @NonNull TextView tvPreviewInvitationWebPhotoNum, @NonNull MyWebView wvLoad) {
    this.rootView = rootView;
    this.flPreviewInvitationWebCreateContainer = flPreviewInvitationWebCreateContainer;
    this.flPreviewInvitationWebCreateIsFree = flPreviewInvitationWebCreateIsFree;
    this.flPreviewInvitationWebCreateNowCreate = flPreviewInvitationWebCreateNowCreate;
    this.flPreviewInvitationWebIsCollection = flPreviewInvitationWebIsCollection;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.rootLayout = rootLayout;
    this.tbCommTitle = tbCommTitle;
    this.tvPreviewInvitationWebCreateNum = tvPreviewInvitationWebCreateNum;
    this.tvPreviewInvitationWebPhotoNum = tvPreviewInvitationWebPhotoNum;
    this.wvLoad = wvLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewInvitationWebviewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewInvitationWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved, while attachToRoot false keeps
    // the returned view equal to this layout's root, which bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.preview_invitation_webview_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewInvitationWebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order below, so if two views are missing the earlier one in this
    // order is reported.
    missingId: {
      id = R.id.fl_preview_invitation_web_create_container;
      ShapeFrameLayout flPreviewInvitationWebCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewInvitationWebCreateContainer == null) {
        break missingId;
      }

      id = R.id.fl_preview_invitation_web_create_isFree;
      TextView flPreviewInvitationWebCreateIsFree = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewInvitationWebCreateIsFree == null) {
        break missingId;
      }

      id = R.id.fl_preview_invitation_web_create_now_create;
      ShapeTextView flPreviewInvitationWebCreateNowCreate = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewInvitationWebCreateNowCreate == null) {
        break missingId;
      }

      id = R.id.fl_preview_invitation_web_is_collection;
      TextView flPreviewInvitationWebIsCollection = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewInvitationWebIsCollection == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      // This cast runs after five lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, so title bar, text and web view IDs are never checked in that
      // case.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tb_comm_title;
      TitleBar tbCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbCommTitle == null) {
        break missingId;
      }

      id = R.id.tv_preview_invitation_web_create_num;
      TextView tvPreviewInvitationWebCreateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewInvitationWebCreateNum == null) {
        break missingId;
      }

      id = R.id.tv_preview_invitation_web_photo_num;
      TextView tvPreviewInvitationWebPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewInvitationWebPhotoNum == null) {
        break missingId;
      }

      id = R.id.wv_load;
      // The declared type MyWebView must match the view class in the layout; a plain WebView with
      // this ID would throw ClassCastException at this assignment rather than leave the block.
      MyWebView wvLoad = ViewBindings.findChildViewById(rootView, id);
      if (wvLoad == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; if, for example, tb_comm_title
      // were absent, the block would end there with id equal to R.id.tb_comm_title.
      return new PreviewInvitationWebviewActivityBinding((ConstraintLayout) rootView,
          flPreviewInvitationWebCreateContainer, flPreviewInvitationWebCreateIsFree,
          flPreviewInvitationWebCreateNowCreate, flPreviewInvitationWebIsCollection,
          linearLayoutCompat2, rootLayout, tbCommTitle, tvPreviewInvitationWebCreateNum,
          tvPreviewInvitationWebPhotoNum, wvLoad);
    }
    // getResourceName returns the package:type/entry form of the ID that stopped the lookups,
    // giving a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
