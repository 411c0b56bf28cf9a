/*
 * Binds ChoosePeopleActivity's view fields by id from a root view and routes clicks on four of
 * them to target.onClick. Lookups use ButterKnife's required-view helpers, which throw when an id
 * is missing or its view has the wrong type. Clicks pass through DebouncingOnClickListener, which
 * ignores a second click arriving before the main thread has re-enabled clicks. unbind clears the
 * fields and detaches the listeners, and may run only once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ChoosePeopleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ChoosePeopleActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View backLayoutClickView;
  private View sureBtnClickView;
  private View topSearchTVClickView;
  private View partTvClickView;

  @UiThread
  public ChoosePeopleActivity_ViewBinding(ChoosePeopleActivity target) {
    // Uses the window's decor view as root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePeopleActivity_ViewBinding(final ChoosePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.hasChooseTv = Utils.findRequiredViewAsType(source, R.id.hasChooseTv, "field 'hasChooseTv'", TextView.class);
    // One lookup serves both the field, via castView, and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topSearchTV, "field 'topSearchTV' and method 'onClick'");
    target.topSearchTV = Utils.castView(view, R.id.topSearchTV, "field 'topSearchTV'", TextView.class);
    topSearchTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partTv, "field 'partTv' and method 'onClick'");
    target.partTv = Utils.castView(view, R.id.partTv, "field 'partTv'", TextView.class);
    partTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.beforeTv = Utils.findRequiredViewAsType(source, R.id.beforeTv, "field 'beforeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePeopleActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.hasChooseTv = null;
    target.backLayout = null;
    target.mRecyclerView = null;
    target.sureBtn = null;
    target.topSearchTV = null;
    target.partTv = null;
    target.beforeTv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
    topSearchTVClickView.setOnClickListener(null);
    topSearchTVClickView = null;
    partTvClickView.setOnClickListener(null);
    partTvClickView = null;
  }
}
