package braveto.ducha.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import braveto.ducha.R;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.inter_face.FinishTaskClickListener;

/**
 * 底部操作按钮：显示后台给出的按钮名称，点击时把按钮的状态和名称交给监听
 */
public class CommitBtnLayout extends LinearLayout {

    public CommitBtnLayout(Context context, final TaskDetailsBean.TaskDetailsData.ButtonStatus buttonStatus,
                           final FinishTaskClickListener listener) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView nameTv = new TextView(context);
        nameTv.setText(buttonStatus.getName());
        nameTv.setTextColor(getResources().getColor(R.color.white));
        nameTv.setTextSize(15);
        nameTv.setGravity(Gravity.CENTER);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        nameTv.setPadding(0, padding, 0, padding);
        addView(nameTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.finishTaskClick(buttonStatus.getStatus(), buttonStatus.getName());
            }
        });
    }
}
