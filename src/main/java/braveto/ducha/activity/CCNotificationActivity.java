/*
 * Shows items copied to the current user in two tabs, reported events and issued tasks. Each tab
 * is an OverdueFragment built with its type and this screen's name. The class extends
 * FragmentActivity directly, so it sets its own layout, binds views and starts the immersion bar
 * without BaseActivity hooks. The search icon is made visible here and opens SearchTaskActivity
 * with this screen as the search type.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import braveto.ducha.fragment.OverdueFragment;

public class CCNotificationActivity extends FragmentActivity {
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // this layout; titleTv is used only after binding.
        setContentView(R.layout.activity_up_or_down);
        BaseApplication.getInstance().joinTaskStack(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.colorPrimary).init();
        titleTv.setText("抄送我的");
        setViewPager();

        searchIv.setVisibility(View.VISIBLE);
    }

    private void setViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The first argument picks the list type; the second tells the fragment which screen hosts
        // it.
        OverdueFragment reportFragment = new OverdueFragment("report", "CCNotificationActivity");
        OverdueFragment taskFragment = new OverdueFragment("task", "CCNotificationActivity");

        fragmentList.add(reportFragment);
        fragmentList.add(taskFragment);

        // Titles follow fragmentList order: index 0 is the report tab, index 1 the task tab.
        final String[] stringArray = {"上报事件", "下发任务"};

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList, stringArray);

        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);

        // Called after setAdapter, so the tabs are built from the pager's adapter and follow page
        // swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.searchIv:
                // The searchType extra tells SearchTaskActivity which screen started it.
                startActivity(new Intent(CCNotificationActivity.this, SearchTaskActivity.class).putExtra("searchType", "CCNotificationActivity"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity.
        ImmersionBar.with(this).destroy();
    }
}
