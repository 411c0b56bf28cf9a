/*
 * Binds DuBanActivity's title, back button, tab layout and pager by id, and routes clicks from the
 * back layout and the search icon to its onClick. unbind clears the four fields, detaches both
 * listeners and forgets the target.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class DuBanActivity_ViewBinding implements Unbinder {
  private DuBanActivity target;

  private View view2131296306;

  private View view2131296762;

  @UiThread
  public DuBanActivity_ViewBinding(DuBanActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuBanActivity_ViewBinding(final DuBanActivity target, View source) {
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
    // searchIv has no field on the activity, so only the view reference is kept, which unbind
    // needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.searchIv, "method 'onClick'");
    view2131296762 = view;
    // This listener is debounced like the back button, so a rapid second tap is ignored.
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
    DuBanActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
