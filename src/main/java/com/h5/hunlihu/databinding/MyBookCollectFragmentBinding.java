/*
 * Binds the my_book_collect_fragment layout: a LinearLayout root with one required Banner child,
 * banner_book_collect. The inflate methods inflate this layout and pass it to bind. bind returns a
 * binding with both views, or throws naming the banner's id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.youth.banner.Banner;

public final class MyBookCollectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerBookCollect;

  private MyBookCollectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerBookCollect) {
    this.rootView = rootView;
    this.bannerBookCollect = bannerBookCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_book_collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookCollectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving this block early always means banner_book_collect was not found
    // under the root.
    missingId: {
      id = R.id.banner_book_collect;
      Banner bannerBookCollect = ViewBindings.findChildViewById(rootView, id);
      if (bannerBookCollect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the banner
      // was found.
      return new MyBookCollectFragmentBinding((LinearLayout) rootView, bannerBookCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
