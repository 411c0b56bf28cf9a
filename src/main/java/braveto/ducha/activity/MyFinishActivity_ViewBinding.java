/*
 * Connects MyFinishActivity's fields to views in a source view and sends clicks on both the back
 * layout and the search icon to the activity's onClick, which tells them apart by view id. The
 * one-argument constructor binds against the window's decor view. Each lookup is required, so a
 * missing or wrongly typed view stops binding with an exception. unbind nulls all five fields and
 * removes both click listeners; calling it twice throws.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class MyFinishActivity_ViewBinding implements Unbinder {
  private MyFinishActivity target;

  /**
   * The two stored views are kept so unbind can detach their click listeners.
   */
  private View view2131296306;

  private View view2131296762;

  @UiThread
  public MyFinishActivity_ViewBinding(MyFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFinishActivity_ViewBinding(final MyFinishActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw instead of clearing fields again.
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.searchIv = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
