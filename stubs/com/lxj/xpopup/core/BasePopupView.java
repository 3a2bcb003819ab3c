/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry): a popup drawn inside the
 * activity's own view tree. show() inflates getImplLayoutId() once into the popup's content view, adds the popup
 * over the activity's content (or over the whole window when the builder asked for a status bar shadow) with a
 * shadow background, and closes it on a touch outside or Back when the builder allows. The popup is a
 * LifecycleOwner: created and resumed on its first show(), paused on dismiss() (still STARTED, so work it
 * launched goes on) and destroyed, calling onDestroy(), with the activity that hosts it.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final String TAG = "XPopup";
    private static final int DISMISSED = 0;
    private static final int SHOWING = 1;
    private static final int DISMISSING = 2;

    public PopupInfo popupInfo;

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout mContentView;
    private View mImplView;
    private boolean mCreated;
    private boolean mDestroyed;
    private int mStatus = DISMISSED;
    /** Alpha, translation x and y, and scale the content had before the show animation. */
    private float[] mHidden;
    private OnBackPressedCallback mBackCallback;
    private final Runnable mRemoveRunnable = this::doAfterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
        setClickable(true);
    }

    /** The layout shown inside the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The view inflated from getImplLayoutId(); null before the first show(). */
    public View getPopupImplView() {
        return mImplView;
    }

    /** The view that holds getPopupImplView(); its layout params are FrameLayout.LayoutParams. */
    public FrameLayout getPopupContentView() {
        return mContentView;
    }

    public boolean isShow() {
        return mStatus == SHOWING;
    }

    /** Called once, on the first show(), after the content is inflated. */
    protected void onCreate() {
    }

    /** Called after each show(), once the popup is on screen. */
    protected void onShow() {
    }

    /** Called at the start of each dismiss(). */
    protected void beforeDismiss() {
    }

    /** Called after each dismiss(), once the popup is off screen. */
    protected void onDismiss() {
    }

    /** Called once, when the activity hosting the popup is destroyed. */
    protected void onDestroy() {
    }

    /** Width the content is given; 0 lets it size itself (up to getMaxWidth()). */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Height the content is given; 0 lets it size itself (up to getMaxHeight()). */
    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    /** Largest width of the content; 0 for no limit but the screen. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content; 0 for no limit but the screen. */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /**
     * Class names of fragments that live inside the popup's layout; they are removed from the activity's
     * fragment manager when the popup is dismissed. Null for none.
     */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /** Layout params of the content view inside the popup; each kind of popup places it its own way. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Places the popup (its own layout params) and its content in {@code host} before it is shown. */
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams popupParams) {
    }

    /**
     * Puts the content where the show animation starts from; dismiss() animates it back there. By default it
     * slides in from the right for PopupAnimation.TranslateFromRight and fades in otherwise.
     */
    protected void prepareShowAnimation(ViewGroup host) {
        if (popupInfo.popupAnimation == PopupAnimation.TranslateFromRight) {
            mContentView.setTranslationX(host.getWidth());
        } else {
            mContentView.setAlpha(0f);
        }
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || mDestroyed) {
            Log.w(TAG, "no live activity to show " + getClass().getName() + " in");
            return this;
        }
        if (mStatus == SHOWING) {
            return this;
        }
        if (mStatus == DISMISSING) {
            removeCallbacks(mRemoveRunnable);
            mContentView.animate().cancel();
            doAfterDismiss();
        }
        if (!mCreated) {
            create(activity);
        }
        ViewGroup host = popupInfo.hasStatusBarShadow
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams popupParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onPlace(host, popupParams);
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        host.addView(this, popupParams);
        mStatus = SHOWING;
        if (mBackCallback != null) {
            mBackCallback.setEnabled(true);
        }
        setFocusableInTouchMode(true);
        requestFocus();

        mContentView.setAlpha(1f);
        mContentView.setTranslationX(0f);
        mContentView.setTranslationY(0f);
        mContentView.setScaleX(1f);
        mContentView.setScaleY(1f);
        prepareShowAnimation(host);
        mHidden = new float[] {mContentView.getAlpha(), mContentView.getTranslationX(),
                mContentView.getTranslationY(), mContentView.getScaleX()};
        mContentView.animate().alpha(1f).translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                .setDuration(popupInfo.animationDuration).start();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.autoOpenSoftInput) {
            openSoftInput();
        }
        return this;
    }

    public void dismiss() {
        if (mStatus != SHOWING) {
            return;
        }
        mStatus = DISMISSING;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        hideSoftInput();
        if (mBackCallback != null) {
            mBackCallback.setEnabled(false);
        }
        mContentView.animate().alpha(mHidden[0]).translationX(mHidden[1]).translationY(mHidden[2])
                .scaleX(mHidden[3]).scaleY(mHidden[3]).setDuration(popupInfo.animationDuration).start();
        postDelayed(mRemoveRunnable, popupInfo.animationDuration);
    }

    private void doAfterDismiss() {
        if (mStatus != DISMISSING) {
            return;
        }
        mStatus = DISMISSED;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeInternalFragments();
        if (mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    private void create(Activity activity) {
        mCreated = true;
        mContentView = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                        limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        mContentView.setClickable(true);
        if (getImplLayoutId() != 0) {
            mImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContentView, false);
            mContentView.addView(mImplView);
        }
        addView(mContentView, createContentLayoutParams());
        if (popupInfo.borderRadius > 0) {
            clipCorners(popupInfo.borderRadius);
        }
        if (activity instanceof ComponentActivity) {
            mBackCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy();
                }
            });
        }
        onCreate();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    private void destroy() {
        if (mDestroyed) {
            return;
        }
        if (mStatus == SHOWING) {
            dismiss();
        }
        removeCallbacks(mRemoveRunnable);
        doAfterDismiss();
        mDestroyed = true;
        if (mBackCallback != null) {
            mBackCallback.remove();
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    /** Rounds the corners of the content; a bottom popup keeps its lower edge square. */
    protected void clipCorners(float radius) {
        final boolean squareBottom = this instanceof BottomPopupView;
        mContentView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int extra = squareBottom ? Math.round(radius) : 0;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extra, radius);
            }
        });
        mContentView.setClipToOutline(true);
    }

    private static int limit(int measureSpec, int exact, int max) {
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if (exact > 0) {
            return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? exact : Math.min(exact, size),
                    MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
        return measureSpec;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect content = new Rect();
        mContentView.getHitRect(content);
        if (content.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        boolean through = popupInfo.isClickThrough || popupInfo.isTouchThrough;
        if (event.getAction() == (through ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)
                && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return !through;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mBackCallback == null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mStatus == SHOWING) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void openSoftInput() {
        final EditText editText = findEditText(mContentView);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || names.isEmpty() || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (names.contains(fragment.getClass().getName())) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Bounds of {@code view} in the coordinates of {@code host}. */
    protected static Rect boundsIn(View view, View host) {
        int[] viewLocation = new int[2];
        int[] hostLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        host.getLocationOnScreen(hostLocation);
        int left = viewLocation[0] - hostLocation[0];
        int top = viewLocation[1] - hostLocation[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
