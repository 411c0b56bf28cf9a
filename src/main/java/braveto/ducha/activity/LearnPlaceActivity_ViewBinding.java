/*
 * Binds a LearnPlaceActivity to its layout: the constructor looks up every required view in the
 * source root, casts it to the declared type and assigns it to the matching activity field. These
 * include both refresh layouts, the recycler view and the list view. backLayout also gets a click
 * listener routed to the activity's onClick, and unbind undoes all of it exactly once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class LearnPlaceActivity_ViewBinding implements Unbinder {
  private LearnPlaceActivity target;

  private View backLayoutView;

  @UiThread
  public LearnPlaceActivity_ViewBinding(LearnPlaceActivity target) {
    // Searching from the decor view means this constructor only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnPlaceActivity_ViewBinding(final LearnPlaceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Clicks on backLayout pass through the debouncing wrapper, which ignores rapid repeats,
    // before reaching onClick and its finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnPlaceActivity target = this.target;
    // A null target means unbind already ran, so it fails loudly rather than making a second pass
    // over views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.refreshLayout = null;
    target.refreshLayout2 = null;
    target.mRecyclerView = null;
    target.noInfoLayout = null;
    target.mListView = null;

    // The listener is removed through the saved view reference, because target.backLayout was
    // nulled just above.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
