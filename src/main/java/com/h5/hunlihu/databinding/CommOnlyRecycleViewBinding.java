/*
 * Inflates or wraps the comm_only_recycle_view layout and holds typed references to its
 * LinearLayout root and its one RecyclerView. Both inflate overloads end in bind. bind resolves
 * the child by id and throws an exception naming the id when the child is absent, so any instance
 * that exists has a non-null rvComm.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class CommOnlyRecycleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvComm;

  private CommOnlyRecycleViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvComm) {
    this.rootView = rootView;
    this.rvComm = rvComm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommOnlyRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommOnlyRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams from parent
    // without attaching the view. Attaching happens below only when asked, and asking with a null
    // parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.comm_only_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommOnlyRecycleViewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be named in the exception.
    int id;
    missingId: {
      RecyclerView rvComm = ViewBindings.findChildViewById(rootView, R.id.rv_comm);
      if (rvComm == null) {
        id = R.id.rv_comm;
        break missingId;
      }

      return new CommOnlyRecycleViewBinding((LinearLayout) rootView, rvComm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
