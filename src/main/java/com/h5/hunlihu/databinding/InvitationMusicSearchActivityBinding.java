/*
 * Binds the invitation_music_search_activity layout, whose root is a FrameLayout holding a button,
 * a text input, a flexbox container, a back image, a linear container, a RecyclerView and a text
 * view. The inflate overloads inflate the tree and pass it to bind, which can also be called on a
 * tree inflated elsewhere. bind checks the seven ids in order and throws for the first one
 * missing, naming it. Only after all seven are found are the views and root packed into final
 * fields.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeButton;

public final class InvitationMusicSearchActivityBinding implements ViewBinding {
  /**
   * Root exposed by getRoot as a FrameLayout. bind's cast requires the layout's top view to be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnInvitationMusicSearchKey;

  @NonNull
  public final EditText etInvitationMusicSearchKey;

  /**
   * Typed as FlexboxLayout, so the flexbox library must be on the classpath for this class to
   * load.
   */
  @NonNull
  public final FlexboxLayout flSearchTemplate02;

  @NonNull
  public final ImageView ivInvitationMusicSearchBack;

  @NonNull
  public final LinearLayout lsss;

  /**
   * Only the reference is held; this class configures nothing on the list.
   */
  @NonNull
  public final RecyclerView rvInvitationMusicResult;

  @NonNull
  public final TextView tvSearchConditionDeleteAll;

  /**
   * Private, reached only from bind once every child has been found.
   */
  private InvitationMusicSearchActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnInvitationMusicSearchKey,
      @NonNull EditText etInvitationMusicSearchKey, @NonNull FlexboxLayout flSearchTemplate02,
      @NonNull ImageView ivInvitationMusicSearchBack, @NonNull LinearLayout lsss,
      @NonNull RecyclerView rvInvitationMusicResult, @NonNull TextView tvSearchConditionDeleteAll) {
    this.rootView = rootView;
    this.btnInvitationMusicSearchKey = btnInvitationMusicSearchKey;
    this.etInvitationMusicSearchKey = etInvitationMusicSearchKey;
    this.flSearchTemplate02 = flSearchTemplate02;
    this.ivInvitationMusicSearchBack = ivInvitationMusicSearchBack;
    this.lsss = lsss;
    this.rvInvitationMusicResult = rvInvitationMusicResult;
    this.tvSearchConditionDeleteAll = tvSearchConditionDeleteAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationMusicSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationMusicSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters, and attaching is done by the branch
    // below. That branch needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invitation_music_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationMusicSearchActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // If this button is absent, id still holds its value at the break, so the message names
      // btn_invitation_music_search_key even when later views are also missing.
      id = R.id.btn_invitation_music_search_key;
      ShapeButton btnInvitationMusicSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationMusicSearchKey == null) {
        break missingId;
      }

      id = R.id.et_invitation_music_search_key;
      EditText etInvitationMusicSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationMusicSearchKey == null) {
        break missingId;
      }

      id = R.id.fl_search_template_02;
      // Assigning to FlexboxLayout casts the found view, so a view of another type with this id
      // throws ClassCastException instead of reaching the missing-id path.
      FlexboxLayout flSearchTemplate02 = ViewBindings.findChildViewById(rootView, id);
      if (flSearchTemplate02 == null) {
        break missingId;
      }

      id = R.id.iv_invitation_music_search_back;
      ImageView ivInvitationMusicSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationMusicSearchBack == null) {
        break missingId;
      }

      id = R.id.lsss;
      LinearLayout lsss = ViewBindings.findChildViewById(rootView, id);
      if (lsss == null) {
        break missingId;
      }

      id = R.id.rv_invitation_music_result;
      RecyclerView rvInvitationMusicResult = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationMusicResult == null) {
        break missingId;
      }

      id = R.id.tv_search_condition_delete_all;
      TextView tvSearchConditionDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchConditionDeleteAll == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The FrameLayout cast fails if the
      // root is of another type.
      return new InvitationMusicSearchActivityBinding((FrameLayout) rootView,
          btnInvitationMusicSearchKey, etInvitationMusicSearchKey, flSearchTemplate02,
          ivInvitationMusicSearchBack, lsss, rvInvitationMusicResult, tvSearchConditionDeleteAll);
    }
    // The resource name comes from the last id tried, which is the missing one, and is built into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
