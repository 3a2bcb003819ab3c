/*
 * Binds the main_activity layout, whose root is a ConstraintLayout, to typed references for a
 * button, a LinearLayout, a FragmentContainerView and three TextViews. inflate builds the tree and
 * hands its root to bind. bind returns a binding only when every required child id is present, and
 * throws a NullPointerException naming the first missing one. The root is reachable both through
 * getRoot and through the rootLayout field, which hold the same object.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTestShare;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FragmentContainerView mainActivityContainer;

  /**
   * Holds the same object as rootView, because the layout's root is the view this field refers to.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHomeActivityHome;

  @NonNull
  public final TextView tvHomeActivityUserInfo;

  @NonNull
  public final TextView tvHomeActivityWork;

  /**
   * Private, so every instance is built by bind with each argument already checked.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTestShare,
      @NonNull LinearLayout linearLayout, @NonNull FragmentContainerView mainActivityContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvHomeActivityHome,
      @NonNull TextView tvHomeActivityUserInfo, @NonNull TextView tvHomeActivityWork) {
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
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the root, which bind needs; parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // After a break, id holds the first id whose lookup returned null; for example, if
    // btn_testShare is present but linearLayout is missing, the error names linearLayout.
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

      // The root is taken by a direct cast instead of findChildViewById, because that lookup
      // searches only below rootView; this step has no id and cannot break to the error, but a
      // root of another class throws ClassCastException here.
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

      // rootView and rootLayout are passed as the same instance, so getRoot() and rootLayout
      // always refer to one view.
      return new MainActivityBinding((ConstraintLayout) rootView, btnTestShare, linearLayout,
          mainActivityContainer, rootLayout, tvHomeActivityHome, tvHomeActivityUserInfo,
          tvHomeActivityWork);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
