/*
 * Inflates or binds the poster_main_activity layout and holds typed references to its button, text
 * tabs, linear layout, fragment container and ConstraintLayout root. The inflate overloads create
 * the view tree and then call bind, which looks up every required ID in order and throws on the
 * first one it cannot find. rootLayout is not looked up by ID; it is the root view itself, so
 * getRoot and rootLayout return the same object.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class PosterMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTestShare;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FragmentContainerView mainActivityContainer;

  /**
   * Same object as rootView; exposed as a named field because the layout's root element carries an
   * ID of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHomeActivityHome;

  @NonNull
  public final TextView tvHomeActivityUserInfo;

  @NonNull
  public final TextView tvHomeActivityWork;

  private PosterMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTestShare, @NonNull LinearLayout linearLayout,
      @NonNull FragmentContainerView mainActivityContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvHomeActivityHome, @NonNull TextView tvHomeActivityUserInfo,
      @NonNull TextView tvHomeActivityWork) {
    this.rootView = rootView;
    this.btnTestShare = btnTestShare;
    this.linearLayout = linearLayout;
    this.mainActivityContainer = mainActivityContainer;
    this.rootLayout = rootLayout;
    this.tvHomeActivityHome = tvHomeActivityHome;
    this.tvHomeActivityUserInfo = tvHomeActivityUserInfo;
    this.tvHomeActivityWork = tvHomeActivityWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root returned is the layout's own ConstraintLayout;
    // attaching, if asked for, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.poster_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterMainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_testShare;
      Button btnTestShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTestShare == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_container;
      FragmentContainerView mainActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContainer == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since the child search does not match rootView
      // itself; this cast runs after three lookups, so a root of the wrong type throws
      // ClassCastException before the three text views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_home_activity_home;
      TextView tvHomeActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeActivityHome == null) {
        break missingId;
      }

      id = R.id.tv_home_activity_user_info;
      TextView tvHomeActivityUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeActivityUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_activity_work;
      TextView tvHomeActivityWork = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeActivityWork == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field; both casts act on the same object.
      return new PosterMainActivityBinding((ConstraintLayout) rootView, btnTestShare, linearLayout,
          mainActivityContainer, rootLayout, tvHomeActivityHome, tvHomeActivityUserInfo,
          tvHomeActivityWork);
    }
    // With the tab IDs as an example, if tv_home_activity_user_info were missing,
    // tv_home_activity_home would pass and id would be left at R.id.tv_home_activity_user_info,
    // which is the name given in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
