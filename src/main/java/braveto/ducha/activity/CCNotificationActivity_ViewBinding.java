/*
 * Binds a CCNotificationActivity's views to its fields and sends clicks on the back layout and the
 * search icon to the activity's onClick. The constructor looks up each view by id in a source view
 * and casts it to the field's type. A view that is missing or of the wrong type fails the lookup.
 * unbind undoes the binding and can run only once.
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

public class CCNotificationActivity_ViewBinding implements Unbinder {
  private CCNotificationActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's fields have been
   * nulled.
   */
  private View backLayoutView;

  private View searchIvView;

  @UiThread
  public CCNotificationActivity_ViewBinding(CCNotificationActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCNotificationActivity_ViewBinding(final CCNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Both clickable views call the same target.onClick, which must tell them apart by view id.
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
    searchIvView = view;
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
    CCNotificationActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw here, instead of failing on
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.searchIv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity from views
    // that may outlive it.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
