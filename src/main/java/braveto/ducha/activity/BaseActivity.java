package braveto.ducha.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import braveto.ducha.application.BaseApplication;

/**
 * Base of the app's screens: sets the layout, binds the views, joins the task stack, then lets the
 * screen set up its status bar, its loading dialog and its content, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected LoadingDailog mDialog;
    protected ImmersionBar immersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().joinTaskStack(this);
        setContentView(setContentViewId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initLoadDialog();
        syncContentView();
    }

    /**
     * 布局id
     */
    protected abstract int setContentViewId();

    /**
     * 加载弹窗
     */
    protected abstract void initLoadDialog();

    /**
     * 页面内容
     */
    protected abstract void syncContentView();

    /**
     * 沉浸式状态栏
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
    }

    /**
     * 让焦点脱离当前正在输入的文本框，并收起软键盘
     */
    protected void lostFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * 让文本框获取焦点并弹出软键盘; callers may run on any thread, so the work is posted to the view
     */
    protected void getFocus(final EditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        unbinder.unbind();
        BaseApplication.getInstance().quitTaskStack(this);
    }
}
