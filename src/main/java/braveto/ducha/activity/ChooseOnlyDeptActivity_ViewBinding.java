/*
 * Binds the seven view fields of a ChooseOnlyDeptActivity to views under a root and sends clicks
 * on backLayout and sendTv to its onClick, then releases them in unbind. Each view is required and
 * is cast to its field's type. The two clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears the fields and listeners and throws if it is called a
 * second time.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ChooseOnlyDeptActivity_ViewBinding implements Unbinder {
  private ChooseOnlyDeptActivity target;

  private View backLayoutView;

  private View sendTvView;

  @UiThread
  public ChooseOnlyDeptActivity_ViewBinding(ChooseOnlyDeptActivity target) {
    // This form roots the lookups at the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOnlyDeptActivity_ViewBinding(final ChooseOnlyDeptActivity target, View source) {
    this.target = target;

    View view;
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
    // sendTv is both a field and the confirm button, so it is cast into the activity and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOnlyDeptActivity target = this.target;
    // The first call nulls target, so repeating unbind throws here rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.sendTv = null;
    target.titleName = null;
    target.mListView = null;
    target.searchEdit = null;
    target.progressLayout = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // listener classes once the screen is gone.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
