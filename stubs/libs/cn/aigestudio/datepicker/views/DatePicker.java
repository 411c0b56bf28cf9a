/*
 * Stand-in for the DatePicker library's DatePicker view, written from the app's callers: a month
 * grid of day buttons with previous/next month buttons; tapped days toggle, and the confirm
 * button reports the picked dates as "yyyy-M-d" strings.
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final LinearLayout grid;
    private final List<String> picked = new ArrayList<>();
    private int year;
    private int month;
    private DPMode mode = DPMode.MULTIPLE;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context);
        prev.setText("<");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelected(new ArrayList<>(picked));
                }
            }
        });
        addView(confirm);

        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows the given month; month runs from 1 to 12. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "年" + month + "月");
        buildGrid();
    }

    /**
     * The mode is stored but never read, so the grid always toggles days as in multiple mode; the
     * library's DatePicker uses the mode to choose between single and multiple picking.
     */
    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void buildGrid() {
        grid.removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout row = newRow();
        for (String w : WEEK) {
            row.addView(cell(w), cellParams());
        }
        row = newRow();
        for (int i = 0; i < blanks; i++) {
            row.addView(cell(""), cellParams());
        }
        for (int day = 1; day <= days; day++) {
            if (row.getChildCount() == 7) {
                row = newRow();
            }
            final String date = year + "-" + month + "-" + day;
            final TextView dayView = cell(String.valueOf(day));
            dayView.setSelected(picked.contains(date));
            mark(dayView);
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picked.remove(date)) {
                        dayView.setSelected(false);
                    } else {
                        picked.add(date);
                        dayView.setSelected(true);
                    }
                    mark(dayView);
                }
            });
            row.addView(dayView, cellParams());
        }
        while (row.getChildCount() < 7) {
            row.addView(cell(""), cellParams());
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private static void mark(TextView dayView) {
        dayView.setBackgroundColor(dayView.isSelected() ? 0xFF4A90E2 : Color.TRANSPARENT);
        dayView.setTextColor(dayView.isSelected() ? Color.WHITE : Color.BLACK);
    }
}
