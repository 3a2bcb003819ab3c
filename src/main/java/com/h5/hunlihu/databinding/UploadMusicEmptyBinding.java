/*
 * Binds a layout with a LinearLayout root holding one required ShapeTextView, which is exposed as
 * a final field next to the root. inflate builds the tree and calls bind, which looks up that view
 * by ID and throws if it is absent.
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
import com.hjq.shape.view.ShapeTextView;

public final class UploadMusicEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvUploadMusicEmpty;

  private UploadMusicEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvUploadMusicEmpty) {
    this.rootView = rootView;
    this.tvUploadMusicEmpty = tvUploadMusicEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMusicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMusicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params. Attachment is done separately so that bind gets the
    // LinearLayout root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.upload_music_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMusicEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one ID is checked, so on a break id is tv_upload_music_empty and the message ends with
    // com.h5.hunlihu:id/tv_upload_music_empty.
    missingId: {
      id = R.id.tv_upload_music_empty;
      ShapeTextView tvUploadMusicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMusicEmpty == null) {
        break missingId;
      }

      // The cast requires upload_music_empty to have a LinearLayout as its top element; any other
      // root fails with ClassCastException.
      return new UploadMusicEmptyBinding((LinearLayout) rootView, tvUploadMusicEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
