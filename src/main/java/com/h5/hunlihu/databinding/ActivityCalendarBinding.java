/*
 * Binds the seventeen views of the activity_calendar layout, and a ConstraintLayout root, into one
 * object. The object holds a calendar layout and view, several text views, three linear layouts,
 * two shape views, a click-state layout, a frame layout and a plain View. inflate creates the view
 * tree from the layout resource, optionally adds it to a parent, and always finishes in bind. bind
 * fetches every required child by id, in field order, inside a labeled block. The first lookup
 * that returns null jumps out of the block to a NullPointerException naming that id. A binding is
 * therefore either complete, with all fields non-null, or never created.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

/**
 * Callers read views through the public final fields. The private constructor means bind is the
 * single place where a binding is produced.
 */
public final class ActivityCalendarBinding implements ViewBinding {
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final FrameLayout frameLayout3;
    @NonNull
    public final ImageView ivCalendarBack;
    @NonNull
    public final LinearLayout llCalendarNoSuitable;
    @NonNull
    public final LinearLayout llCalendarPing;
    @NonNull
    public final LinearLayout llCalendarSuitable;
    @NonNull
    public final ClickChangeStateLayout myClickStyleShapeLineaLayout3;
    @NonNull
    public final ShapeConstraintLayout shapeConstraintLayout2;
    @NonNull
    public final ShapeTextView shapeTextView;
    @NonNull
    public final TextView tvActivityCalendarDateLunarCalendar;
    @NonNull
    public final ShapeTextView tvActivityCalendarDateShare;
    @NonNull
    public final TextView tvActivityCalendarDateTitle;
    @NonNull
    public final TextView tvActivityCalendarDateWeek;
    @NonNull
    public final TextView tvCalendarDate;
    /**
     * This field is typed as plain View, so any widget class carrying the id view8 binds here
     * without a cast failure.
     */
    @NonNull
    public final View view8;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The arguments arrive in the same order bind looks them up. Adding a view means extending the
     * fields, this parameter list, the assignments, the lookup and the call at the end of bind
     * together.
     */
    private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarLayout calendarLayout,
                                    @NonNull CalendarView calendarView, @NonNull FrameLayout frameLayout3,
                                    @NonNull ImageView ivCalendarBack, @NonNull LinearLayout llCalendarNoSuitable,
                                    @NonNull LinearLayout llCalendarPing, @NonNull LinearLayout llCalendarSuitable,
                                    @NonNull ClickChangeStateLayout myClickStyleShapeLineaLayout3,
                                    @NonNull ShapeConstraintLayout shapeConstraintLayout2,
                                    @NonNull ShapeTextView shapeTextView,
                                    @NonNull TextView tvActivityCalendarDateLunarCalendar,
                                    @NonNull ShapeTextView tvActivityCalendarDateShare,
                                    @NonNull TextView tvActivityCalendarDateTitle,
                                    @NonNull TextView tvActivityCalendarDateWeek, @NonNull TextView tvCalendarDate,
                                    @NonNull View view8) {
        this.rootView = rootView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.frameLayout3 = frameLayout3;
        this.ivCalendarBack = ivCalendarBack;
        this.llCalendarNoSuitable = llCalendarNoSuitable;
        this.llCalendarPing = llCalendarPing;
        this.llCalendarSuitable = llCalendarSuitable;
        this.myClickStyleShapeLineaLayout3 = myClickStyleShapeLineaLayout3;
        this.shapeConstraintLayout2 = shapeConstraintLayout2;
        this.shapeTextView = shapeTextView;
        this.tvActivityCalendarDateLunarCalendar = tvActivityCalendarDateLunarCalendar;
        this.tvActivityCalendarDateShare = tvActivityCalendarDateShare;
        this.tvActivityCalendarDateTitle = tvActivityCalendarDateTitle;
        this.tvActivityCalendarDateWeek = tvActivityCalendarDateWeek;
        this.tvCalendarDate = tvCalendarDate;
        this.view8 = view8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed from View to ConstraintLayout, so callers can use
        // constraint-specific methods without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the parentless form. The root is not attached anywhere, and its layout params
        // are not derived from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is passed as false, so the inflater returns the layout root itself, not the
        // parent. The parent, when present, only supplies the layout params for that root.
        View root = inflater.inflate(R.layout.activity_calendar, parent, false);
        // When this is true, parent must be non-null, because addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalendarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Each break skips straight past the constructor call to the error code after the block.
        // Falling off the end of the block is impossible, because it ends in a return.
        missingId: {
            // Views are searched for beneath rootView. If an id occurs more than once, the first
            // match found is the one bound.
            id = R.id.calendarLayout;
            CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            // The lookup is generic, so its result is cast to CalendarView at this assignment. A
            // view with this id of another class throws ClassCastException here, not
            // NullPointerException.
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.iv_calendar_back;
            ImageView ivCalendarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarBack == null) {
                break missingId;
            }

            id = R.id.ll_calendar_no_suitable;
            LinearLayout llCalendarNoSuitable = ViewBindings.findChildViewById(rootView, id);
            if (llCalendarNoSuitable == null) {
                break missingId;
            }

            id = R.id.ll_calendar_ping;
            LinearLayout llCalendarPing = ViewBindings.findChildViewById(rootView, id);
            if (llCalendarPing == null) {
                break missingId;
            }

            id = R.id.ll_calendar_suitable;
            LinearLayout llCalendarSuitable = ViewBindings.findChildViewById(rootView, id);
            if (llCalendarSuitable == null) {
                break missingId;
            }

            id = R.id.myClickStyleShapeLineaLayout3;
            ClickChangeStateLayout myClickStyleShapeLineaLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (myClickStyleShapeLineaLayout3 == null) {
                break missingId;
            }

            id = R.id.shapeConstraintLayout2;
            ShapeConstraintLayout shapeConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (shapeConstraintLayout2 == null) {
                break missingId;
            }

            id = R.id.shapeTextView;
            ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
            if (shapeTextView == null) {
                break missingId;
            }

            id = R.id.tv_activity_calendar_date_lunar_calendar;
            TextView tvActivityCalendarDateLunarCalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCalendarDateLunarCalendar == null) {
                break missingId;
            }

            id = R.id.tv_activity_calendar_date_share;
            // This id must resolve to a ShapeTextView, not just any TextView, for the implicit
            // cast on assignment to succeed.
            ShapeTextView tvActivityCalendarDateShare = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCalendarDateShare == null) {
                break missingId;
            }

            id = R.id.tv_activity_calendar_date_title;
            TextView tvActivityCalendarDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCalendarDateTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_calendar_date_week;
            TextView tvActivityCalendarDateWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCalendarDateWeek == null) {
                break missingId;
            }

            id = R.id.tv_calendar_date;
            TextView tvCalendarDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarDate == null) {
                break missingId;
            }

            id = R.id.view8;
            // The lookup comes last, so a missing view8 is reported only when all sixteen earlier
            // ids were found.
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            // All seventeen lookups succeeded at this point. The cast to ConstraintLayout requires
            // the inflated layout's root element to be a ConstraintLayout or a subclass.
            return new ActivityCalendarBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
                    frameLayout3, ivCalendarBack, llCalendarNoSuitable, llCalendarPing, llCalendarSuitable,
                    myClickStyleShapeLineaLayout3, shapeConstraintLayout2, shapeTextView, tvActivityCalendarDateLunarCalendar,
                    tvActivityCalendarDateShare, tvActivityCalendarDateTitle, tvActivityCalendarDateWeek,
                    tvCalendarDate, view8);
        }
        // For example, suppose tv_calendar_date is absent and every earlier id is present. Then id
        // holds R.id.tv_calendar_date when the break runs, and the exception message ends with
        // that id's full resource name, package:id/tv_calendar_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
