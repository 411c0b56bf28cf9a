/*
 * Shows a full-screen popup menu with two option rows and a cancel row, and changes the two option
 * labels according to fromType. Any tap on a row is first passed to the registered
 * PopupItemClickViewListen, and then the popup closes. Showing the popup dims the host activity's
 * window to alpha 0.5. Every dismissal puts the alpha back to 1, unless trunString equals "turn",
 * and then calls clickPopupOtherView. A listener must be set with setOnClickPopupItemListener
 * before any tap or dismissal, because both callbacks call it without a null check.
 */
package braveto.ducha.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braveto.ducha.R;

public class PhotoPopupWindow extends PopupWindow implements
        View.OnClickListener {
    private Activity context;
    private String trunString = "";
    private String fromType = "";

    public PhotoPopupWindow(Activity context, String fromType) {
        this.context = context;
        this.fromType = fromType;
        initPopupWindow();
    }

    /**
     * 初始化窗口
     */
    private void initPopupWindow() {
        View popView = context.getLayoutInflater().inflate(R.layout.photo_popup, null, false);
        RelativeLayout takePhotoLayout = (RelativeLayout) popView.findViewById(R.id.takePhotoLayout);
        RelativeLayout xiangCeLayout = (RelativeLayout) popView.findViewById(R.id.xiangCeLayout);
        RelativeLayout cancelLayout = (RelativeLayout) popView.findViewById(R.id.cancelLayout);
        TextView nameTv01 = (TextView) popView.findViewById(R.id.nameTv01);
        TextView nameTv02 = (TextView) popView.findViewById(R.id.nameTv02);

        // A null fromType throws a NullPointerException here; any other unmatched value keeps the
        // label texts from the layout.
        if (fromType.equals("TaskDetailsActivity")) {
            nameTv01.setText("在线预览");
            nameTv02.setText("分享给微信好友");
        } else if (fromType.equals("WorkUpReportActivity")) {
            nameTv01.setText("本地检索");
            nameTv02.setText("从文件夹选择");
        }

        takePhotoLayout.setOnClickListener(this);
        xiangCeLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        //设置弹窗的宽度和高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // The content matches the parent in both directions, so the transparent popup covers the
        // whole screen and only the layout decides where the rows appear.
        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        //设置弹窗的背景颜色
        this.setBackgroundDrawable(new ColorDrawable(0));
        //设置动画效果
        this.setAnimationStyle(R.style.PopupAnimation);

        // This runs on every dismissal: after a row tap, on an outside touch, or on a second call
        // to showPopupWindow while the popup is visible.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!trunString.equals("turn")) {
                    backgroundAlpha(context, 1f);
                }
                itemClickView.clickPopupOtherView();
            }
        });
    }

    /**
     * Stays null until setOnClickPopupItemListener is called; onClick and onDismiss both
     * dereference it.
     */
    private PopupItemClickViewListen itemClickView;

    public interface PopupItemClickViewListen {
        void clickPopupItem(View v);

        void clickPopupOtherView();
    }

    /**
     * 设置监听接口
     */
    public void setOnClickPopupItemListener(PopupItemClickViewListen cpVL) {
        this.itemClickView = cpVL;
    }

    /**
     * 显示POPWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a first call dims and shows the popup, and a call while it is showing
        // dismisses it, which triggers onDismiss.
        if (!this.isShowing()) {
            //背景颜色透明处理
            backgroundAlpha(context, 0.5f);
            this.showAtLocation(parent, Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 实现点击监听抽象接口,用来刷新界面
     */
    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so for one tap clickPopupItem always comes before
        // clickPopupOtherView.
        itemClickView.clickPopupItem(v);
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // The alpha applies to the whole activity window. FLAG_DIM_BEHIND is added on every call
        // and is never cleared here, so calling this with 1f only restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
