/*
 * Holds typed references to the six child views of the head_look_book_visitor layout, whose root
 * is a LinearLayoutCompat. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind. It finds every child
 * by ID and only then calls the private constructor, so a returned instance has all of its fields
 * set and none of them is null.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class HeadLookBookVisitorBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind casts the given view to LinearLayoutCompat
   * after all lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ToggleButton switchHeadLookBookVisitorTips;

  @NonNull
  public final TextView tvHeadLookBookVisitorTips;

  @NonNull
  public final TextView tvHeadLookBookVisitorTitle;

  @NonNull
  public final TextView tvHeadLookBookVisitorToday;

  @NonNull
  public final TextView tvHeadLookBookVisitorTotal;

  @NonNull
  public final View view2;

  private HeadLookBookVisitorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToggleButton switchHeadLookBookVisitorTips,
      @NonNull TextView tvHeadLookBookVisitorTips, @NonNull TextView tvHeadLookBookVisitorTitle,
      @NonNull TextView tvHeadLookBookVisitorToday, @NonNull TextView tvHeadLookBookVisitorTotal,
      @NonNull View view2) {
    this.rootView = rootView;
    this.switchHeadLookBookVisitorTips = switchHeadLookBookVisitorTips;
    this.tvHeadLookBookVisitorTips = tvHeadLookBookVisitorTips;
    this.tvHeadLookBookVisitorTitle = tvHeadLookBookVisitorTitle;
    this.tvHeadLookBookVisitorToday = tvHeadLookBookVisitorToday;
    this.tvHeadLookBookVisitorTotal = tvHeadLookBookVisitorTotal;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLookBookVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams
    // from, and the view is attached nowhere until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLookBookVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and attach is
    // always false. The addView call below does the attaching, so when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.head_look_book_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLookBookVisitorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // The lookups search below rootView in field order, and the first null leaves the block. Later
    // views are not searched, so the error names only the first missing ID even if several are
    // absent.
    missingId: {
      id = R.id.switch_head_look_book_visitor_tips;
      ToggleButton switchHeadLookBookVisitorTips = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadLookBookVisitorTips == null) {
        break missingId;
      }

      id = R.id.tv_head_look_book_visitor_tips;
      TextView tvHeadLookBookVisitorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLookBookVisitorTips == null) {
        break missingId;
      }

      id = R.id.tv_head_look_book_visitor_title;
      TextView tvHeadLookBookVisitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLookBookVisitorTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_look_book_visitor_today;
      TextView tvHeadLookBookVisitorToday = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLookBookVisitorToday == null) {
        break missingId;
      }

      id = R.id.tv_head_look_book_visitor_total;
      TextView tvHeadLookBookVisitorTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLookBookVisitorTotal == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new HeadLookBookVisitorBinding((LinearLayoutCompat) rootView,
          switchHeadLookBookVisitorTips, tvHeadLookBookVisitorTips, tvHeadLookBookVisitorTitle,
          tvHeadLookBookVisitorToday, tvHeadLookBookVisitorTotal, view2);
    }
    // Example: if the title TextView is absent, the switch and tips lookups pass and the third
    // lookup breaks. id is then R.id.tv_head_look_book_visitor_title, which getResourceName turns
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
