/*
 * Binds the fragment_invitation_upload_music layout, whose root is a ShapeFrameLayout from the
 * com.hjq.shape library, to its single required RecyclerView. inflate creates the tree and defers
 * to bind, and bind either returns the binding or throws if the RecyclerView id is absent.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class FragmentInvitationUploadMusicBinding implements ViewBinding {
  /**
   * getRoot returns this ShapeFrameLayout, not a plain FrameLayout, so callers can use the
   * library's shape methods on it.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final RecyclerView rvInvitationUploadLibrary;

  private FragmentInvitationUploadMusicBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull RecyclerView rvInvitationUploadLibrary) {
    this.rootView = rootView;
    this.rvInvitationUploadLibrary = rvInvitationUploadLibrary;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationUploadMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationUploadMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated ShapeFrameLayout as the return value. Attachment, if
    // requested, happens on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invitation_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationUploadMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; when it is missing, id stays at R.id.rv_invitation_upload_library
      // for the message below.
      id = R.id.rv_invitation_upload_library;
      RecyclerView rvInvitationUploadLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationUploadLibrary == null) {
        break missingId;
      }

      // A layout root that is not a ShapeFrameLayout throws ClassCastException here.
      return new FragmentInvitationUploadMusicBinding((ShapeFrameLayout) rootView, rvInvitationUploadLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
