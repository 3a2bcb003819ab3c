// Stand-in for liubaselib's BaseFragment (not served by any registry): builds the fragment's view binding and its
// own view model from its type arguments and calls the fragment's hooks in a fixed order.
package com.last_coffee.liubaselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    private VM mViewModel;
    private VB mViewBinding;
    private Context mContext;
    private AlertDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The view model belongs to this fragment (ViewModelProvider on the fragment). The binding is made here too,
     * so that a fragment's onCreate can use it; its root keeps the size its layout gives.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) TypeArguments.of(getClass(), BaseFragment.class, 0));
        mViewBinding = (VB) TypeArguments.inflate(TypeArguments.of(getClass(), BaseFragment.class, 1),
                getLayoutInflater(), new FrameLayout(requireContext()));
    }

    /** The binding made in onCreate (its views keep what onCreate set on them); a new one only if that is still shown. */
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mViewBinding == null || mViewBinding.getRoot().getParent() != null) {
            mViewBinding = (VB) TypeArguments.inflate(
                    TypeArguments.of(getClass(), BaseFragment.class, 1), inflater, container);
        }
        return mViewBinding.getRoot();
    }

    /**
     * Order: setTopBar, initView, restoreData (only when the state is restored), initOnClick, startObserver,
     * initData. initNeedRefreshData runs on every resume.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTopBar();
        initView();
        if (savedInstanceState != null) restoreData();
        initOnClick();
        startObserver();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initNeedRefreshData();
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public VB getMViewBinding() {
        return mViewBinding;
    }

    public Context getMContext() {
        return mContext;
    }

    public void setTopBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initOnClick() {
    }

    public void restoreData() {
    }

    public void startObserver() {
    }

    public void initNeedRefreshData() {
    }

    public String getLoadingDialogText() {
        return "加载中...";
    }

    /** Shows a modal dialog with the message, or with getLoadingDialogText() when the message is empty. */
    public void showLoadingDialog(String message) {
        if (mContext == null || !isAdded()) return;
        String text = message == null || message.isEmpty() ? getLoadingDialogText() : message;
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertDialog.Builder(mContext).setCancelable(false).create();
        }
        mLoadingDialog.setMessage(text);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
