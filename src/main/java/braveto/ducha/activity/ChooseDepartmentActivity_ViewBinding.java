/*
 * Binds views of a ChooseDepartmentActivity to its fields and sends clicks on four of them to the
 * activity's onClick, then undoes both in unbind. The constructor looks up each required view
 * under the given root and casts it to the field's type. It also keeps each clickable view in a
 * private field so that unbind can later detach its listener. unbind clears the activity's fields
 * and those listeners, and can succeed only once per binding object.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ChooseDepartmentActivity_ViewBinding implements Unbinder {
  private ChooseDepartmentActivity target;

  private View partTvView;

  private View backLayoutView;

  private View topSearchTVView;

  private View sureBtnView;

  @UiThread
  public ChooseDepartmentActivity_ViewBinding(ChooseDepartmentActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDepartmentActivity_ViewBinding(final ChooseDepartmentActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found once, cast into the activity
    // field, kept for unbind, then given a listener.
    View view;
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.partTv, "field 'partTv' and method 'onClick'");
    target.partTv = Utils.castView(view, R.id.partTv, "field 'partTv'", TextView.class);
    partTvView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs its queued re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.beforeTv = Utils.findRequiredViewAsType(source, R.id.beforeTv, "field 'beforeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topSearchTV, "field 'topSearchTV' and method 'onClick'");
    target.topSearchTV = Utils.castView(view, R.id.topSearchTV, "field 'topSearchTV'", TextView.class);
    topSearchTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sureBtn has no field on the activity, so only its click is bound, and the view is held here
    // just so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onClick'");
    sureBtnView = view;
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
    ChooseDepartmentActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.partTv = null;
    target.beforeTv = null;
    target.titleTv = null;
    target.backLayout = null;
    target.mRecyclerView = null;
    target.topSearchTV = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes after unbind.
    partTvView.setOnClickListener(null);
    partTvView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    topSearchTVView.setOnClickListener(null);
    topSearchTVView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
