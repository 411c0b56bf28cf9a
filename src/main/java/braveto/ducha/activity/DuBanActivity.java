/*
 * Shows supervision statistics as three swipeable tabs. onCreate sets the layout, binds the views,
 * tints the status bar and builds the pager. setViewPager pairs a fragment list with a title array
 * in the same order, hands both to MyViewPagerAdapter, and then links the TabLayout to the pager.
 */
package braveto.ducha.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import braveto.ducha.fragment.DuBanOneFragment;
import braveto.ducha.fragment.DuBanTwoFragment;

/**
 * Extends FragmentActivity directly, so it does its own layout, binding and bar setup in onCreate.
 */
public class DuBanActivity extends FragmentActivity {
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // window content.
        setContentView(R.layout.activity_up_or_down);
        BaseApplication.getInstance().joinTaskStack(this);
        ButterKnife.bind(this);
        ImmersionBar.with(DuBanActivity.this)
                .barColor(R.color.colorPrimary)
                .init();
        titleTv.setText("督办统计");
        setViewPager();
    }

    private void setViewPager() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        DuBanOneFragment workOneFragment = new DuBanOneFragment();
        // The two DuBanTwoFragment pages differ only in their "DanWei" or "LeiXin" argument.
        DuBanTwoFragment undoneFragment = new DuBanTwoFragment("DanWei");
        DuBanTwoFragment pendingFragment = new DuBanTwoFragment("LeiXin");
        mFragmentList.add(workOneFragment);
        mFragmentList.add(undoneFragment);
        mFragmentList.add(pendingFragment);
        // Titles are matched to fragments by index, so this array and the fragment list must keep
        // the same order and length.
        String[] mTitleList = new String[]{"全部事项", "承办单位", "督办类型"};
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(
                getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 3 is more than the two neighbouring pages here, so all three fragments stay
        // alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so that the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                DuBanActivity.this.finish();
                break;
            case R.id.searchIv:
                // The search icon click is bound but does nothing here.
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
