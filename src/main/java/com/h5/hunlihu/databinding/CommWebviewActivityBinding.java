/*
 * Inflates or wraps the comm_webview_activity layout, exposing its FrameLayout root and five
 * children: a Button, a ShapeFrameLayout, a ProgressBar, a TitleBar and a MyWebView. Both inflate
 * overloads funnel into bind. bind resolves each child by id in declaration order and either
 * returns a fully populated instance or throws before any instance exists, so no field is ever
 * null.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.brivolio.customview.webView.MyWebView;

public final class CommWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUseJs;

  @NonNull
  public final ShapeFrameLayout commEmptyContainer;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TitleBar tbCommTitle;

  @NonNull
  public final MyWebView wvLoad;

  /**
   * Private, so bind, which has already checked every view for null, is the only way to construct
   * a binding.
   */
  private CommWebviewActivityBinding(@NonNull FrameLayout rootView, @NonNull Button btnUseJs,
      @NonNull ShapeFrameLayout commEmptyContainer, @NonNull ProgressBar progressBar1,
      @NonNull TitleBar tbCommTitle, @NonNull MyWebView wvLoad) {
    this.rootView = rootView;
    this.btnUseJs = btnUseJs;
    this.commEmptyContainer = commEmptyContainer;
    this.progressBar1 = progressBar1;
    this.tbCommTitle = tbCommTitle;
    this.wvLoad = wvLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_webview_activity, parent, false);
    // attachToParent is applied after inflation instead of being passed to the inflater, so
    // inflate always returns the layout's own root rather than the parent. A true flag with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommWebviewActivityBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      Button btnUseJs = ViewBindings.findChildViewById(rootView, R.id.btn_useJs);
      if (btnUseJs == null) {
        id = R.id.btn_useJs;
        break missingId;
      }
      ShapeFrameLayout commEmptyContainer = ViewBindings.findChildViewById(rootView, R.id.comm_empty_container);
      if (commEmptyContainer == null) {
        id = R.id.comm_empty_container;
        break missingId;
      }
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, R.id.progressBar1);
      if (progressBar1 == null) {
        id = R.id.progressBar1;
        break missingId;
      }
      TitleBar tbCommTitle = ViewBindings.findChildViewById(rootView, R.id.tb_comm_title);
      if (tbCommTitle == null) {
        id = R.id.tb_comm_title;
        break missingId;
      }
      MyWebView wvLoad = ViewBindings.findChildViewById(rootView, R.id.wv_load);
      if (wvLoad == null) {
        id = R.id.wv_load;
        break missingId;
      }
      return new CommWebviewActivityBinding((FrameLayout) rootView, btnUseJs, commEmptyContainer,
          progressBar1, tbCommTitle, wvLoad);
    }
    // getResourceName turns the numeric id back into a package:type/entry string, so a missing
    // wv_load yields a message ending in id/wv_load. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
