/*
 * Binds UpOrDownActivity's title, back, tab, pager and search views to its fields, and sends
 * clicks on the back and search views to its onClick. Each lookup throws if the id is missing or
 * the view has the wrong type, so the layout must be set before construction. unbind may run only
 * once: it nulls the fields and detaches both listeners.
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

public class UpOrDownActivity_ViewBinding implements Unbinder {
  private UpOrDownActivity target;

  private View backLayoutClickView;
  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View searchIvClickView;

  @UiThread
  public UpOrDownActivity_ViewBinding(UpOrDownActivity target) {
    // The decor view is used as the root, so the ids must exist in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpOrDownActivity_ViewBinding(final UpOrDownActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // The debounced listener calls onClick once per burst of rapid taps, and onClick tells the
    // back and search views apart by id.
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
    searchIvClickView = view;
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
    UpOrDownActivity target = this.target;
    // The first call sets this.target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.searchIv = null;

    // Detaching the listeners releases their captured reference to the activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    searchIvClickView.setOnClickListener(null);
    searchIvClickView = null;
  }
}
