/*
 * Connects IntegralExchangeActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. It also gives backLayout, tvYear
 * and tvBU a debouncing click listener that forwards to target.onClick. unbind reverses this by
 * nulling the target's view fields and detaching those three listeners, and it can run only once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  private IntegralExchangeActivity target;

  /**
   * Keeps the three clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View view2131296306;

  private View view2131296912;

  private View view2131296893;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field in the error raised when the id is missing or the view
    // has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
    // Clickable views are looked up first and cast afterwards, so the same View object can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hvHengxiang = Utils.findRequiredViewAsType(source, R.id.hvHengxiang, "field 'hvHengxiang'", HorizontalScrollView.class);
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBU, "field 'tvBU' and method 'onClick'");
    target.tvBU = Utils.castView(view, R.id.tvBU, "field 'tvBU'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sendTv = null;
    target.backLayout = null;
    target.hvHengxiang = null;
    target.noInfoLayout = null;
    target.tvYear = null;
    target.tvBU = null;
    target.mListView = null;
    target.refreshLayout = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
