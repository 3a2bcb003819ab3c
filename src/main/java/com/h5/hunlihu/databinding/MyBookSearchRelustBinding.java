/*
 * Binds the my_book_search_relust layout, a LinearLayout root, to a RecyclerView and a TitleBar.
 * Either inflate method inflates the layout and hands it to bind, or callers pass an existing tree
 * to bind directly. bind looks up the list first and then the title bar, and builds the binding
 * only when both exist. Otherwise it throws with the name of the first id it failed to find.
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
import com.hjq.bar.TitleBar;

/**
 * Both child fields are public and final, so callers use them directly; they never change after
 * bind.
 */
public final class MyBookSearchRelustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBookSearchResult;

  @NonNull
  public final TitleBar tbBookSearchResult;

  private MyBookSearchRelustBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBookSearchResult, @NonNull TitleBar tbBookSearchResult) {
    this.rootView = rootView;
    this.rvBookSearchResult = rvBookSearchResult;
    this.tbBookSearchResult = tbBookSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookSearchRelustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookSearchRelustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout params. addView below
    // attaches by hand when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.my_book_search_relust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookSearchRelustBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked before the TitleBar. If both are missing, the message names
      // rv_book_search_result.
      id = R.id.rv_book_search_result;
      RecyclerView rvBookSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvBookSearchResult == null) {
        break missingId;
      }

      id = R.id.tb_book_search_result;
      TitleBar tbBookSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tbBookSearchResult == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new MyBookSearchRelustBinding((LinearLayout) rootView, rvBookSearchResult,
          tbBookSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
