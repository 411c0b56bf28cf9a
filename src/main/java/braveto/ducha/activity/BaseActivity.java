package braveto.ducha.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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
