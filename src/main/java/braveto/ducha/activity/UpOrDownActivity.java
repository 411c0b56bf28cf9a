/*
 * Shows a two-tab screen whose title, tab fragments and search type all depend on the "fromString"
 * intent extra, which is compared against "Report" and "Down". onCreate sets the layout, joins the
 * application's task stack, binds views, colours the bars, sets the title and builds the pager.
 * onClick handles the back and search views. Both tab fragments receive the same fromString, and
 * search maps it to a search type.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import braveto.ducha.R;
import braveto.ducha.adapter.MyViewPagerAdapter;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.fragment.UpOrDownFragment;

public class UpOrDownActivity extends FragmentActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.searchIv)
    ImageView searchIv;

    /**
     * The initial "" is replaced in onCreate by the intent extra. The title, the fragments and the
     * search type all read this value afterwards.
     */
    private String fromString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_or_down);
        BaseApplication.getInstance().joinTaskStack(this);
        // Binding must come after setContentView, because the view lookups search the window's
        // content.
        ButterKnife.bind(this);

        ImmersionBar.with(this).barColor(R.color.colorPrimary).init();

        fromString = getIntent().getStringExtra("fromString");
        // Any value other than "Report" or "Down" leaves the title text as the layout defines it.
        if (fromString.equals("Report")) {
            titleTv.setText("我的上报");
        } else if (fromString.equals("Down")) {
            titleTv.setText("我的下发");
        }
        searchIv.setVisibility(View.VISIBLE);

        setViewPager();
    }

    private void setViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragments are built with 2 and 3 respectively, and the titles array below pairs with
        // them in the same order.
        UpOrDownFragment fragment1 = new UpOrDownFragment(2, fromString);
        UpOrDownFragment fragment2 = new UpOrDownFragment(3, fromString);
        fragments.add(fragment1);
        fragments.add(fragment2);

        String[] titles = {"处理中", "已结束"};

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild either page.
        mViewPager.setOffscreenPageLimit(2);
        // The tab labels come from the adapter's page titles, so the titles order must match the
        // fragments order.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.searchIv:
                // For an unrecognised fromString, searchType stays "" and is passed on unchanged.
                String searchType = "";
                if (fromString.equals("Report")) {
                    searchType = "myReport";
                } else if (fromString.equals("Down")) {
                    searchType = "myDown";
                }
                startActivity(new Intent(UpOrDownActivity.this, SearchTaskActivity.class).putExtra("searchType", searchType));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the bar state set up by init in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
