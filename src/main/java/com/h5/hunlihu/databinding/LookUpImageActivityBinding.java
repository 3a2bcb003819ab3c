/*
 * Wraps the look_up_image_activity layout, a LinearLayout root holding a TitleBar, five TextViews,
 * an inner LinearLayout and a MyWebView, behind typed final fields. Callers inflate or bind a view
 * tree once and then use the fields in place of findViewById calls. bind searches for each child
 * in a fixed order and throws a NullPointerException naming the first id that is not found. A
 * returned binding therefore has all eight child references non-null.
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
import com.hjq.bar.TitleBar;
import com.brivolio.customview.webView.MyWebView;

public final class LookUpImageActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is never looked up by id, because the bind lookup only searches below
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barLookUpImage;

  @NonNull
  public final TextView ivLookBigShareBookDown;

  @NonNull
  public final TextView ivLookBigShareBookFriend;

  @NonNull
  public final TextView ivLookBigShareBookQQ;

  @NonNull
  public final TextView ivLookBigShareBookQQZone;

  @NonNull
  public final TextView ivLookBigShareBookWechat;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final MyWebView webSeeBig;

  /**
   * Only bind calls this constructor, passing views it has already checked.
   */
  private LookUpImageActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar barLookUpImage,
      @NonNull TextView ivLookBigShareBookDown, @NonNull TextView ivLookBigShareBookFriend,
      @NonNull TextView ivLookBigShareBookQQ, @NonNull TextView ivLookBigShareBookQQZone,
      @NonNull TextView ivLookBigShareBookWechat, @NonNull LinearLayout linearLayout12,
      @NonNull MyWebView webSeeBig) {
    this.rootView = rootView;
    this.barLookUpImage = barLookUpImage;
    this.ivLookBigShareBookDown = ivLookBigShareBookDown;
    this.ivLookBigShareBookFriend = ivLookBigShareBookFriend;
    this.ivLookBigShareBookQQ = ivLookBigShareBookQQ;
    this.ivLookBigShareBookQQZone = ivLookBigShareBookQQZone;
    this.ivLookBigShareBookWechat = ivLookBigShareBookWechat;
    this.linearLayout12 = linearLayout12;
    this.webSeeBig = webSeeBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookUpImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookUpImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind must receive;
    // parent, if non-null, only determines the root's layout params.
    View root = inflater.inflate(R.layout.look_up_image_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookUpImageActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Because id is updated before each lookup, a break here leaves it pointing at the missing
    // child; for example, a layout lacking iv_look_big_share_book_QQ_Zone, with the four views
    // before it present, reports that id and skips the remaining three checks.
    missingId: {
      id = R.id.bar_look_up_image;
      TitleBar barLookUpImage = ViewBindings.findChildViewById(rootView, id);
      if (barLookUpImage == null) {
        break missingId;
      }

      id = R.id.iv_look_big_share_book_down;
      TextView ivLookBigShareBookDown = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBigShareBookDown == null) {
        break missingId;
      }

      id = R.id.iv_look_big_share_book_friend;
      TextView ivLookBigShareBookFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBigShareBookFriend == null) {
        break missingId;
      }

      id = R.id.iv_look_big_share_book_QQ;
      TextView ivLookBigShareBookQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBigShareBookQQ == null) {
        break missingId;
      }

      id = R.id.iv_look_big_share_book_QQ_Zone;
      TextView ivLookBigShareBookQQZone = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBigShareBookQQZone == null) {
        break missingId;
      }

      id = R.id.iv_look_big_share_book_wechat;
      TextView ivLookBigShareBookWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLookBigShareBookWechat == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.web_see_big;
      // Assigning the generic result to MyWebView adds a cast, so a view with this id but a
      // different class throws ClassCastException instead of reaching the missing-view error.
      MyWebView webSeeBig = ViewBindings.findChildViewById(rootView, id);
      if (webSeeBig == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class fails this cast with ClassCastException.
      return new LookUpImageActivityBinding((LinearLayout) rootView, barLookUpImage,
          ivLookBigShareBookDown, ivLookBigShareBookFriend, ivLookBigShareBookQQ,
          ivLookBigShareBookQQZone, ivLookBigShareBookWechat, linearLayout12, webSeeBig);
    }
    // The stored id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
