/*
 * Inflates or wraps the comm_recycle_view layout and exposes its LinearLayout root plus a
 * TitleBar, a RecyclerView, a TextView and a SmartRefreshLayout as final fields. Either inflate
 * overload creates the view tree and hands it to bind. bind looks up the four children in a fixed
 * order and either builds the instance or throws naming the first absent id. The fields are final,
 * so a binding refers to the same view objects for its whole life.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommRecycleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barCommRecycleTitle;

  @NonNull
  public final RecyclerView rvComm;

  @NonNull
  public final TextView sep;

  @NonNull
  public final SmartRefreshLayout srlCommRefresh;

  private CommRecycleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barCommRecycleTitle, @NonNull RecyclerView rvComm, @NonNull TextView sep,
      @NonNull SmartRefreshLayout srlCommRefresh) {
    this.rootView = rootView;
    this.barCommRecycleTitle = barCommRecycleTitle;
    this.rvComm = rvComm;
    this.sep = sep;
    this.srlCommRefresh = srlCommRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommRecycleViewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and when several ids are missing only the first is reported.
      // For example, with both rv_comm and sep absent, the message names rv_comm.
      TitleBar barCommRecycleTitle = ViewBindings.findChildViewById(rootView, R.id.bar_comm_recycle_title);
      if (barCommRecycleTitle == null) {
        id = R.id.bar_comm_recycle_title;
        break missingId;
      }
      RecyclerView rvComm = ViewBindings.findChildViewById(rootView, R.id.rv_comm);
      if (rvComm == null) {
        id = R.id.rv_comm;
        break missingId;
      }
      TextView sep = ViewBindings.findChildViewById(rootView, R.id.sep);
      if (sep == null) {
        id = R.id.sep;
        break missingId;
      }
      SmartRefreshLayout srlCommRefresh = ViewBindings.findChildViewById(rootView, R.id.srl_comm_refresh);
      if (srlCommRefresh == null) {
        id = R.id.srl_comm_refresh;
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new CommRecycleViewBinding((LinearLayout) rootView, barCommRecycleTitle, rvComm, sep,
          srlCommRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
