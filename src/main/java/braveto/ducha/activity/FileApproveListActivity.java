/*
 * Shows the "批办查询" screen, which holds two FileApproveListFragment pages in a ViewPager. Each page
 * gets the integer argument "mType", and a TabLayout linked to the pager shows the titles and
 * switches pages. The back layout closes the screen, and the search icon, made visible in
 * onCreate, opens SearchTaskActivity tagged with this screen's name.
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
import braveto.ducha.fragment.FileApproveListFragment;

/**
 * 批办查询
 */
public class FileApproveListActivity extends FragmentActivity {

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_or_down);
        BaseApplication.getInstance().joinTaskStack(this);
        // Binding has to follow setContentView because the fields are looked up in the layout just
        // set, and titleTv and the others are used right after.
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.colorPrimary).init();

        titleTv.setText("批办查询");
        setViewPager();

        searchIv.setVisibility(View.VISIBLE);
    }

    private void setViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        FileApproveListFragment compleFragment = new FileApproveListFragment();
        FileApproveListFragment incompleFragment = new FileApproveListFragment();
        Bundle args1 = new Bundle();
        // The first page, titled "处理中", gets mType 1 and the second, "已结束", gets mType 2, so tab
        // order and these arguments must stay matched.
        args1.putInt("mType", 1);
        compleFragment.setArguments(args1);
        Bundle args2 = new Bundle();
        args2.putInt("mType", 2);
        incompleFragment.setArguments(args2);
        fragments.add(compleFragment);
        fragments.add(incompleFragment);

        // Titles are paired with fragments by index, so this array must keep the same order and
        // length as the fragments list.
        String[] tabTitles = new String[]{"处理中", "已结束"};
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With only two pages, this limit keeps both fragments resident while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.searchIv:
                // Passes this class's simple name as the searchType extra so the search screen can
                // tell where it was opened from.
                startActivity(new Intent(FileApproveListActivity.this, SearchTaskActivity.class)
                        .putExtra("searchType", "FileApproveListActivity"));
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
