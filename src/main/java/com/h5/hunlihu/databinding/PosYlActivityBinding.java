/*
 * Inflates the pos_yl_activity layout and holds its ConstraintLayout root and nine ID-tagged child
 * views in typed final fields. Both inflate overloads inflate the layout unattached and pass the
 * root to bind. bind resolves each ID in turn and returns a new instance only when none is
 * missing. The first ID that cannot be found becomes the text of a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public final class PosYlActivityBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar commTopBar;

  @NonNull
  public final ShapeFrameLayout flPreviewInvitationWebCreateContainer;

  /**
   * A TextView despite the fl prefix, as the lookup in bind shows.
   */
  @NonNull
  public final TextView flPreviewInvitationWebCreateIsFree;

  @NonNull
  public final ShapeTextView flPreviewInvitationWebCreateNowCreate;

  /**
   * Also a TextView, not a layout, though its name starts with fl.
   */
  @NonNull
  public final TextView flPreviewInvitationWebIsCollection;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final RecyclerView posYlRecyclerView;

  @NonNull
  public final TextView tvPreviewInvitationWebCreateNum;

  @NonNull
  public final TextView tvPreviewInvitationWebPhotoNum;

  private PosYlActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar commTopBar,
      @NonNull ShapeFrameLayout flPreviewInvitationWebCreateContainer,
      @NonNull TextView flPreviewInvitationWebCreateIsFree,
      @NonNull ShapeTextView flPreviewInvitationWebCreateNowCreate,
      @NonNull TextView flPreviewInvitationWebIsCollection,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull RecyclerView posYlRecyclerView,
      @NonNull TextView tvPreviewInvitationWebCreateNum,
      @NonNull TextView tvPreviewInvitationWebPhotoNum) {
    this.rootView = rootView;
    this.commTopBar = commTopBar;
    this.flPreviewInvitationWebCreateContainer = flPreviewInvitationWebCreateContainer;
    this.flPreviewInvitationWebCreateIsFree = flPreviewInvitationWebCreateIsFree;
    this.flPreviewInvitationWebCreateNowCreate = flPreviewInvitationWebCreateNowCreate;
    this.flPreviewInvitationWebIsCollection = flPreviewInvitationWebIsCollection;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.posYlRecyclerView = posYlRecyclerView;
    this.tvPreviewInvitationWebCreateNum = tvPreviewInvitationWebCreateNum;
    this.tvPreviewInvitationWebPhotoNum = tvPreviewInvitationWebPhotoNum;
  }

  /**
   * Covariant override: callers receive ConstraintLayout without casting from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosYlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root stays detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosYlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's root. A non-null
    // parent is still used to create fitting layout params.
    View root = inflater.inflate(R.layout.pos_yl_activity, parent, false);
    // Manual attach; requesting it with a null parent fails with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosYlActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block tries the nine IDs in order. A break leaves id at the first one missing,
    // so only that one is reported. If comm_top_bar is absent, for example, the error names
    // comm_top_bar and the other eight are never checked.
    missingId: {
      id = R.id.comm_top_bar;
      // findChildViewById looks among rootView's descendants, not at rootView itself.
      TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commTopBar == null) {
        break missingId;
      }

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

      id = R.id.pos_yl_recyclerView;
      RecyclerView posYlRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (posYlRecyclerView == null) {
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

      // Only reached after every lookup returned a non-null view.
      return new PosYlActivityBinding((ConstraintLayout) rootView, commTopBar,
          flPreviewInvitationWebCreateContainer, flPreviewInvitationWebCreateIsFree,
          flPreviewInvitationWebCreateNowCreate, flPreviewInvitationWebIsCollection,
          linearLayoutCompat2, posYlRecyclerView, tvPreviewInvitationWebCreateNum,
          tvPreviewInvitationWebPhotoNum);
    }
    // getResourceName maps the int in id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
