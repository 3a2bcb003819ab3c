// Stand-in for liubaselib's BaseActivity (not served by any registry): builds the screen's view binding and view
// model from its type arguments, sets the content and calls the screen's hooks in a fixed order.
package com.last_coffee.liubaselib.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.last_coffee.liubaselib.httpUtils.ErrorState;
import com.last_coffee.liubaselib.httpUtils.LoadState;
import com.last_coffee.liubaselib.httpUtils.SuccessState;

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {

    private VM mViewModel;
    private VB mViewBinding;
    private Context mContext;
    private AlertDialog mLoadingDialog;

    /**
     * Order: binding and content, view model, setTopBar, initView, restoreData (only when the state is restored),
     * initOnClick, startObserver, initData. The view model's LoadState shows the loading dialog; SuccessState and
     * ErrorState hide it. initNeedRefreshData runs on every resume.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mViewBinding = (VB) TypeArguments.inflate(
                TypeArguments.of(getClass(), BaseActivity.class, 1), getLayoutInflater(), null);
        setContentView(mViewBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) TypeArguments.of(getClass(), BaseActivity.class, 0));
        mViewModel.getMStateLiveData().observe(this, state -> {
            if (state instanceof LoadState) {
                showLoadingDialog(((LoadState) state).getMessage());
            } else if (state instanceof SuccessState || state instanceof ErrorState) {
                hideLoadingDialog();
            }
        });
        setTopBar();
        initView();
        if (savedInstanceState != null) restoreData();
        initOnClick();
        startObserver();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initNeedRefreshData();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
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
        if (isFinishing()) return;
        String text = message == null || message.isEmpty() ? getLoadingDialogText() : message;
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        mLoadingDialog.setMessage(text);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
