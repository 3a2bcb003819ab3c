package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.customview.videoPlay.SampleCoverVideo;
import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of item_vip_center_bottom_tip_video, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after the view is found.
 */
public final class ItemVipCenterBottomTipVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SampleCoverVideo videoCenterBottomTips;

    private ItemVipCenterBottomTipVideoBinding(@NonNull LinearLayout rootView,
                                               @NonNull SampleCoverVideo videoCenterBottomTips) {
        this.rootView = rootView;
        this.videoCenterBottomTips = videoCenterBottomTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipCenterBottomTipVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipCenterBottomTipVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_center_bottom_tip_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipCenterBottomTipVideoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.video_center_bottom_tips;
            SampleCoverVideo videoCenterBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (videoCenterBottomTips == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemVipCenterBottomTipVideoBinding((LinearLayout) rootView,
                    videoCenterBottomTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
