/*
 * Lets the user pick any number of days of the month (1 to 31) from a list and returns the chosen
 * days to the caller. Tapping a row toggles that position in the adapter's static checkMap and in
 * its list of checked positions, then redraws. The confirm button maps the checked positions back
 * to day strings and sends them as the "hasSelectList" result before finishing.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.adapter.DuChaDateAdapter;
import braveto.ducha.utils.CustomLoadDialog;

public class DuChaDateListActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mListView)
    ListView mListView;

    private DuChaDateAdapter duChaDateAdapter;

    /**
     * Index i holds the day i + 1 as a string, so position 0 is "1" and position 30 is "31".
     */
    private List<String> dateInfoList = new ArrayList<>();

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("请选择上报日期");
        sendTv.setText("确定");
        sendTv.setVisibility(View.VISIBLE);

        dateInfoList.add("1");
        dateInfoList.add("2");
        dateInfoList.add("3");
        dateInfoList.add("4");
        dateInfoList.add("5");
        dateInfoList.add("6");
        dateInfoList.add("7");
        dateInfoList.add("8");
        dateInfoList.add("9");
        dateInfoList.add("10");
        dateInfoList.add("11");
        dateInfoList.add("12");
        dateInfoList.add("13");
        dateInfoList.add("14");
        dateInfoList.add("15");
        dateInfoList.add("16");
        dateInfoList.add("17");
        dateInfoList.add("18");
        dateInfoList.add("19");
        dateInfoList.add("20");
        dateInfoList.add("21");
        dateInfoList.add("22");
        dateInfoList.add("23");
        dateInfoList.add("24");
        dateInfoList.add("25");
        dateInfoList.add("26");
        dateInfoList.add("27");
        dateInfoList.add("28");
        dateInfoList.add("29");
        dateInfoList.add("30");
        dateInfoList.add("31");

        // The adapter receives the day list and null as its third argument; selection state lives
        // in its checkMap and checked-position list.
        duChaDateAdapter = new DuChaDateAdapter(this, dateInfoList, null);
        mListView.setAdapter(duChaDateAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (duChaDateAdapter != null) {
                    // The returned list is changed in place, and then set back on the adapter.
                    List<String> checkList = duChaDateAdapter.getHasCheckPosition();
                    // checkMap is static on the adapter and keyed by list position, so its state
                    // is shared by every user of DuChaDateAdapter.
                    if (DuChaDateAdapter.checkMap.get(position)) {
                        //是true
                        DuChaDateAdapter.checkMap.put(position, false);
                        // Positions are stored as strings, so removal goes through String.valueOf
                        // to match by value.
                        if (checkList.contains(String.valueOf(position))) {
                            checkList.remove(String.valueOf(position));
                        }
                    } else {
                        DuChaDateAdapter.checkMap.put(position, true);
                        // The contains check keeps a position from being added twice.
                        if (!checkList.contains(String.valueOf(position))) {
                            checkList.add(String.valueOf(position));
                        }
                    }
                    duChaDateAdapter.setHasCheckPosition(checkList);
                    // Redraws the rows so the new check state shows.
                    duChaDateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ducha_date;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .barColor(R.color.colorPrimary)
                .init();
    }

    @OnClick({R.id.backLayout, R.id.sendTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.sendTv:
                if (duChaDateAdapter != null) {
                    List<String> checkDates = new ArrayList<>();

                    List<String> checkList = duChaDateAdapter.getHasCheckPosition();
                    // With nothing checked, the confirm tap does nothing and the screen stays
                    // open.
                    if (checkList != null && checkList.size() > 0) {
                        for (int i = 0; i < checkList.size(); i++) {
                            // For example, a checked position "4" parses to 4, and
                            // dateInfoList.get(4) gives the day "5".
                            int selectPosition = Integer.parseInt(checkList.get(i));
                            String selectDate = dateInfoList.get(selectPosition);
                            Log.i("DuChaDateListActivity", "checkDate>>>>>>>>>>" + selectDate);
                            // Days are collected in the order they were tapped, not sorted by day.
                            checkDates.add(selectDate);
                        }
                        // The cast holds because checkDates was created as an ArrayList. The
                        // caller receives it under "hasSelectList" with RESULT_OK.
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra("hasSelectList", (ArrayList<String>) checkDates));
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
