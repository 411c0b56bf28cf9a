/*
 * Wires a LeaderInstructionsActivity to its layout: the constructor finds each required view by id
 * in the given root, casts it and stores it in the activity's fields. It also gives backLayout a
 * click listener that forwards to the activity's onClick. unbind reverses this once, nulling those
 * fields and detaching the listener.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class LeaderInstructionsActivity_ViewBinding implements Unbinder {
  private LeaderInstructionsActivity target;

  private View backLayoutView;

  @UiThread
  public LeaderInstructionsActivity_ViewBinding(LeaderInstructionsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderInstructionsActivity_ViewBinding(final LeaderInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can still detach the listener after the activity's backLayout field has been
    // cleared.
    backLayoutView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderInstructionsActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sendTv = null;
    target.backLayout = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mTabLayout = null;
    target.noInfoLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
