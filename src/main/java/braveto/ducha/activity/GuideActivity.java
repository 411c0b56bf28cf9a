/*
 * Runs the first-launch guide: three full-screen pages inflated from layouts are shown in a
 * ViewPager through an inline PagerAdapter. A start image on the last page ends the guide by
 * saving "is_first_in" as false through SharedUtils, opening LoginActivity and closing this
 * screen. A page-change listener keeps currentIndex on the selected page.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.utils.SharedUtils;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager guideViewpager;

    /**
     * Holds the selected page index, starting at 0 for the first page.
     */
    private int currentIndex;// 当前点位置
    private ImageView startIv;
    private List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();

        // 全屏
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BaseApplication.getInstance().joinTaskStack(this);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentBar().init();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);

        viewList = new ArrayList<View>();
        // The last page is inflated on its own so its start image can be found and given a click
        // listener before it joins the list.
        View view3 = inflater.inflate(R.layout.guide_lay_three, null);
        startIv = (ImageView) view3.findViewById(R.id.startIv);
        startIv.setOnClickListener(this);

        // Page order is the list order: guide_lay_one, guide_lay_two, then the page with the start
        // image.
        viewList.add(inflater.inflate(R.layout.guide_lay_one, null));
        viewList.add(inflater.inflate(R.layout.guide_lay_two, null));
        viewList.add(view3);

        // 初始化Adapter
        guideViewpager.setOnPageChangeListener(this);
        guideViewpager.setAdapter(pagerAdapter);
    }

    /**
     * Created as the activity object is built, before onCreate fills viewList, which is why
     * getCount treats a null list as zero pages.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            //arg0 当前View对象,arg1 要渲染的View对象
            return arg0 == arg1;
        }

        @Override
        public int getCount() {//返回要滑动的VIew界面的数量,一般是ViewPager的view.size()
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//从当前容器中移除指定的View
            // Removes the same view that instantiateItem added for this position.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the pager's key, which is what the identity
            // check in isViewFromObject relies on.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {//设置View内容的标题
            return "title";
        }

    };

    private void setCurrentDot(int positon) {
        // Ignores positions outside 0 to 2 for the three pages and a repeat of the current page.
        // For example, selecting page 2 while on page 0 sets currentIndex to 2.
        if (positon < 0 || positon > viewList.size() - 1
                || currentIndex == positon) {
            return;
        }
        currentIndex = positon;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurrentDot(arg0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.startIv) {
            // The guided flag is stored before leaving, so the next launch sees it even though
            // finish follows right away.
            setGuided();
            goHome();
        }
    }

    // 设置已经引导
    private void setGuided() {
        SharedUtils.putSingleInfo(this, "is_first_in", false);
    }

    @SuppressLint("NewApi")
    private void goHome() {
        Intent mIntent = new Intent(this, LoginActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Drops the page list and pager references and resets currentIndex once the screen is
        // destroyed.
        if (viewList != null){
            viewList = null;
        }
        if (guideViewpager != null){
            guideViewpager = null;
        }
        if (currentIndex != 0){
            currentIndex = 0;
        }
    }
}
