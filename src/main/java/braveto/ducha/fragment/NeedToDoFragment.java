/*
 * Shows the to-do screen: a title bar with the back button hidden and a search icon, above tabs
 * that switch between two OverdueFragment pages. The pages are built in onActivityCreated after
 * the bar is moved below the status bar. Both pages are of one class and differ only in the kind
 * string passed to them.
 */
package braveto.ducha.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import braveto.ducha.R;
import braveto.ducha.adapter.MyViewPagerAdapter;
import braveto.ducha.utils.NetUtil;

public class NeedToDoFragment extends Fragment{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout topLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_need, container, false);
        TextView titleTv = (TextView) mView.findViewById(R.id.titleTv);
        LinearLayout backLayout = (LinearLayout) mView.findViewById(R.id.backLayout);
        ImageView mIv = (ImageView) mView.findViewById(R.id.searchIv);
        topLayout = (RelativeLayout) mView.findViewById(R.id.topLayout);
        mTabLayout = (TabLayout) mView.findViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
        backLayout.setVisibility(View.GONE);
        mIv.setVisibility(View.VISIBLE);
        titleTv.setText("待办事项");
        // The search icon is shown but its click handler is empty, so a tap does nothing.
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the activity for the status bar height, which is why it runs here and not in
        // onCreateView.
        int statusHeight = NetUtil.myStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        topLayoutParams.topMargin = statusHeight;
        topLayout.setLayoutParams(topLayoutParams);

        setViewPager();
    }

    private void setViewPager(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages get the caller tag "NeedToDoFragment"; only the first argument, "report" or
        // "task", differs between them.
        Fragment reportFragment = new OverdueFragment("report","NeedToDoFragment");
        Fragment taskFragment = new OverdueFragment("task","NeedToDoFragment");
        fragments.add(reportFragment);
        fragments.add(taskFragment);
        // The order of the titles matches the fragments list, so index 0 is the report page and
        // index 1 is the task page.
        String [] titles = new String[]{"上报事件","下发任务"};
        // Uses the child fragment manager because these pages are nested inside this fragment.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // A limit of 2 with only two pages keeps both pages alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The tabs are built from the adapter's page titles, which come from the titles array.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
