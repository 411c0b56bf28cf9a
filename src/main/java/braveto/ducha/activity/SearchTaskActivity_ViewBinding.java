/*
 * Connects a SearchTaskActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. For cancelTv, deleteIv and deleteHistoryIv it also
 * installs a debouncing listener that forwards clicks to the activity's single onClick. Those
 * three views are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind nulls every activity field and listener, and a second call throws because target
 * has already been cleared.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeat
   * unbind is detected.
   */
  private SearchTaskActivity target;

  /**
   * Holds the cancelTv view only so its click listener can be removed in unbind; the two fields
   * below do the same for deleteIv and deleteHistoryIv.
   */
  private View view2131296348;

  private View view2131296415;

  private View view2131296414;

  @UiThread
  public SearchTaskActivity_ViewBinding(SearchTaskActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window, and the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTaskActivity_ViewBinding(final SearchTaskActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout, so a missing view shows up at bind
    // time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    view2131296348 = view;
    // All three click listeners call the same target.onClick, which must tell the views apart by
    // id; debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridViewLayout'", LinearLayout.class);
    target.historyGridView = Utils.findRequiredViewAsType(source, R.id.historyGridView, "field 'historyGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.deleteHistoryIv, "field 'deleteHistoryIv' and method 'onClick'");
    target.deleteHistoryIv = Utils.castView(view, R.id.deleteHistoryIv, "field 'deleteHistoryIv'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noHistoryTv = Utils.findRequiredViewAsType(source, R.id.noHistoryTv, "field 'noHistoryTv'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskActivity target = this.target;
    // target is nulled right after this check, so any later call to unbind stops here with the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.searchEdit = null;
    target.mListView = null;
    target.infoTv = null;
    target.deleteIv = null;
    target.noInfoLayout = null;
    target.gridViewLayout = null;
    target.historyGridView = null;
    target.deleteHistoryIv = null;
    target.noHistoryTv = null;
    target.progressLayout = null;

    // Removing the listeners drops each anonymous listener's reference to the activity through its
    // captured target.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
