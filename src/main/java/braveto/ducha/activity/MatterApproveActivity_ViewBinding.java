/*
 * Connects MatterApproveActivity's annotated fields to views found in a source view and sends
 * clicks on the back layout to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the source. Each lookup is required, so a missing or wrongly typed view
 * stops binding with an exception. unbind clears every bound field and the stored click listener,
 * and a second call throws because target is already null.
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

public class MatterApproveActivity_ViewBinding implements Unbinder {
  private MatterApproveActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back layout.
   */
  private View view2131296306;

  @UiThread
  public MatterApproveActivity_ViewBinding(MatterApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatterApproveActivity_ViewBinding(final MatterApproveActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick finishes the screen for the back layout's id.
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
    MatterApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes a repeated unbind reach the exception
    // above.
    this.target = null;

    target.titleTv = null;
    target.sendTv = null;
    target.backLayout = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mTabLayout = null;
    target.noInfoLayout = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
