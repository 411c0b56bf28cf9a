/*
 * Builds a styled alert Dialog from view_alert_dialog through chained calls. builder() inflates
 * the layout and creates the dialog, the setters fill in the title, message and buttons, and
 * show() displays it. Every field except context stays null until builder() runs, so builder()
 * must be called before any other method.
 */
package braveto.ducha.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import braveto.ducha.R;

/**
 * 提示对话框：标题、内容和一个或两个按钮；点击按钮先执行其监听再关闭对话框
 */
public class CustomerAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView msgTv;
    private Button negBtn;
    private Button posBtn;
    private View lineView;

    public CustomerAlertDialog(Context context) {
        this.context = context;
    }

    public CustomerAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        titleTv = (TextView) view.findViewById(R.id.alertTitleTv);
        msgTv = (TextView) view.findViewById(R.id.alertMsgTv);
        negBtn = (Button) view.findViewById(R.id.alertNegBtn);
        posBtn = (Button) view.findViewById(R.id.alertPosBtn);
        lineView = view.findViewById(R.id.alertLine);
        // Both buttons and the divider start hidden; a button appears only when its setter is
        // called, which gives a one-button or two-button dialog.
        negBtn.setVisibility(View.GONE);
        posBtn.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public CustomerAlertDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public CustomerAlertDialog setMsg(String msg) {
        msgTv.setText(msg);
        return this;
    }

    public CustomerAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        posBtn.setText(text);
        posBtn.setVisibility(View.VISIBLE);
        posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog is dismissed after the listener in either
                // case.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        showLine();
        return this;
    }

    public CustomerAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negBtn.setText(text);
        negBtn.setVisibility(View.VISIBLE);
        negBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        showLine();
        return this;
    }

    /**
     * Called after each button setter. The divider appears only once both buttons are visible, and
     * nothing here hides it again.
     */
    private void showLine() {
        if (posBtn.getVisibility() == View.VISIBLE && negBtn.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        dialog.show();
    }
}
