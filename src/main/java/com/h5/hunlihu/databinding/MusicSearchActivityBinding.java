/*
 * Binds the music_search_activity layout, whose root is a FrameLayout, to four required children:
 * a ShapeButton, an EditText, a back ImageView and linearLayout4. The inflate methods inflate the
 * layout and delegate to bind, which finds each child under the root in turn. bind returns a
 * binding only when all four exist; otherwise it throws, naming the first one missing. Its child
 * ids match those looked up by the MvBookSearchActivityBinding code shown here, but it inflates a
 * different layout resource.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeButton;

/**
 * All view fields are public and final, so callers read them directly; they are fixed once bind
 * returns.
 */
public final class MusicSearchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnMyBookSearchKey;

  @NonNull
  public final EditText etMyBookSearchKey;

  @NonNull
  public final ImageView ivMyBookSearchBack;

  /**
   * This LinearLayout is a child found by the id linearLayout4; it is not the root, which is a
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private; bind is the only caller, and it passes views it has already checked against null.
   */
  private MusicSearchActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnMyBookSearchKey, @NonNull EditText etMyBookSearchKey,
      @NonNull ImageView ivMyBookSearchBack, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.btnMyBookSearchKey = btnMyBookSearchKey;
    this.etMyBookSearchKey = etMyBookSearchKey;
    this.ivMyBookSearchBack = ivMyBookSearchBack;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only shapes the root's layout params. Attachment happens by hand
    // below.
    View root = inflater.inflate(R.layout.music_search_activity, parent, false);
    // Requires parent to be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order is button, edit text, back image, then linearLayout4. If the edit text
      // and linearLayout4 are both absent, the exception names et_my_book_search_key, because the
      // search stops at the first miss.
      id = R.id.btn_my_book_search_key;
      ShapeButton btnMyBookSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (btnMyBookSearchKey == null) {
        break missingId;
      }

      id = R.id.et_my_book_search_key;
      EditText etMyBookSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etMyBookSearchKey == null) {
        break missingId;
      }

      id = R.id.iv_my_book_search_back;
      ImageView ivMyBookSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBookSearchBack == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast to FrameLayout here, so a
      // root of any other type throws ClassCastException.
      return new MusicSearchActivityBinding((FrameLayout) rootView, btnMyBookSearchKey,
          etMyBookSearchKey, ivMyBookSearchBack, linearLayout4);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
