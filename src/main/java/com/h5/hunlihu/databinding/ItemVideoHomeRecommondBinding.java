/*
 * Binds R.layout.item_video_home_recommond, a LinearLayout root holding a MyRecycleView and three
 * TextViews, to typed fields. inflate creates the tree, optionally attaches it, and delegates to
 * bind. bind looks up each child in order, creates the binding only when all four are present, and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.brivolio.customview.MyRecycleView;

public final class ItemVideoHomeRecommondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id from the inflated tree. Any adapter or layout setup for it has to be applied by
   * the caller after binding.
   */
  @NonNull
  public final MyRecycleView rvItemVideoHomeRecommend;

  @NonNull
  public final TextView tvItemItemVideoHomeRecommendMore;

  @NonNull
  public final TextView tvItemItemVideoHomeRecommendSubTitle;

  @NonNull
  public final TextView tvItemItemVideoHomeRecommendTitle;

  private ItemVideoHomeRecommondBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecycleView rvItemVideoHomeRecommend,
      @NonNull TextView tvItemItemVideoHomeRecommendMore,
      @NonNull TextView tvItemItemVideoHomeRecommendSubTitle,
      @NonNull TextView tvItemItemVideoHomeRecommendTitle) {
    this.rootView = rootView;
    this.rvItemVideoHomeRecommend = rvItemVideoHomeRecommend;
    this.tvItemItemVideoHomeRecommendMore = tvItemItemVideoHomeRecommendMore;
    this.tvItemItemVideoHomeRecommendSubTitle = tvItemItemVideoHomeRecommendSubTitle;
    this.tvItemItemVideoHomeRecommendTitle = tvItemItemVideoHomeRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoHomeRecommondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHomeRecommondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent only provides layout params. The addView
    // below attaches the view when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video_home_recommond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHomeRecommondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order follows the field order, so if several views are missing the error always names
    // rv_item_video_home_recommend before any of the text views.
    missingId: {
      id = R.id.rv_item_video_home_recommend;
      MyRecycleView rvItemVideoHomeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvItemVideoHomeRecommend == null) {
        break missingId;
      }

      id = R.id.tv_item_item_video_home_recommend_more;
      TextView tvItemItemVideoHomeRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemItemVideoHomeRecommendMore == null) {
        break missingId;
      }

      id = R.id.tv_item_item_video_home_recommend_sub_title;
      TextView tvItemItemVideoHomeRecommendSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemItemVideoHomeRecommendSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_item_video_home_recommend_title;
      TextView tvItemItemVideoHomeRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemItemVideoHomeRecommendTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException
      // instead of the missing-id error.
      return new ItemVideoHomeRecommondBinding((LinearLayout) rootView, rvItemVideoHomeRecommend,
          tvItemItemVideoHomeRecommendMore, tvItemItemVideoHomeRecommendSubTitle,
          tvItemItemVideoHomeRecommendTitle);
    }
    // Reached only by a break, with id holding the last id tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
