/*
 * Connects ApprovalOpinionsActivity's annotated fields to views in its layout and sends backLayout
 * clicks to the activity's onClick. A missing id throws at bind time with the field named in the
 * message. unbind clears everything and may run only once.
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

public class ApprovalOpinionsActivity_ViewBinding implements Unbinder {
  private ApprovalOpinionsActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131296306;

  @UiThread
  public ApprovalOpinionsActivity_ViewBinding(ApprovalOpinionsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalOpinionsActivity_ViewBinding(final ApprovalOpinionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    // The debouncing listener filters repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalOpinionsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.mListView = null;
    target.noInfoLayout = null;

    // The listener is removed before the stored view is dropped.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
