/*
 * Connects ProblemSourceActivity's annotated fields to views in its layout and routes clicks on
 * the confirm and back views to its onClick. Lookups run inside the given source view and fail
 * with the quoted field name when a view is missing. Both clickable views are kept in fields so
 * unbind can detach their listeners after clearing every bound field. A second unbind throws.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ProblemSourceActivity_ViewBinding implements Unbinder {
  private ProblemSourceActivity target;

  /**
   * Confirm view kept so unbind can remove its click listener.
   */
  private View view2131296777;

  /**
   * Back view kept for the same reason.
   */
  private View view2131296306;

  @UiThread
  public ProblemSourceActivity_ViewBinding(ProblemSourceActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemSourceActivity_ViewBinding(final ProblemSourceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    view2131296777 = view;
    // Both listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tvLayout, "field 'tvLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemSourceActivity target = this.target;
    // target is cleared on the first call, so this guard rejects any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sendTv = null;
    target.backLayout = null;
    target.mListView = null;
    target.tvLayout = null;

    // Detaching both listeners releases the anonymous classes that still refer to the activity.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
