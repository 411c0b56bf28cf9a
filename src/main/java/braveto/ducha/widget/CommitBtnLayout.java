package braveto.ducha.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import braveto.ducha.R;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.inter_face.FinishTaskClickListener;

/**
 * 详情页底部的操作按钮：显示按钮名称，点击时把按钮的 status 和 name 交给 FinishTaskClickListener
 */
public class CommitBtnLayout extends LinearLayout {

    public CommitBtnLayout(Context context, final TaskDetailsBean.TaskDetailsData.ButtonStatus buttonStatus,
                           final FinishTaskClickListener finishTaskClickListener) {
        super(context);
        Button button = new Button(context);
        button.setText(buttonStatus.getName());
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTaskClickListener.finishTaskClick(buttonStatus.getStatus(), buttonStatus.getName());
            }
        };
        // the whole layout answers a tap too, as callers hand it out as the button
        button.setOnClickListener(click);
        setOnClickListener(click);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
