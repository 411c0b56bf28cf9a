/*
 * Shows the finished-tasks screen: a ViewPager with one OverdueFragment built with "task" and
 * "MyFinishActivity", labelled by a single tab. It extends FragmentActivity directly rather than
 * BaseActivity, so onCreate does its own setup in turn: layout, task-stack registration, view
 * binding and status bar color, then the pager. The search icon opens SearchTaskActivity with
 * searchType "MyFinishActivity", and the back layout finishes the screen.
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
import braveto.ducha.fragment.OverdueFragment;

/**
 * 我的已办界面
 */

public class MyFinishActivity extends FragmentActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_or_down);
        BaseApplication.getInstance().joinTaskStack(this);
        // Binding has to follow setContentView, since it looks views up in that layout, and come
        // before titleTv and the pager are used.
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.colorPrimary).init();
        titleTv.setText("我的已办");
        setViewPager();
        searchIv.setVisibility(View.VISIBLE);
    }

    private void setViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The fragment gets "MyFinishActivity" as its second argument, the same string the search
        // icon passes as searchType.
        fragmentList.add(new OverdueFragment("task", "MyFinishActivity"));
        MyViewPagerAdapter myViewPagerAdapter;
        String[] titles = new String[]{"下发任务"};
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the pager's adapter, which here holds one page.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.searchIv:
                startActivity(new Intent(this, SearchTaskActivity.class).putExtra("searchType", "MyFinishActivity"));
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
