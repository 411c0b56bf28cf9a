/*
 * Binds SearchPeopleActivity's views by id into its fields and routes clicks on the back layout,
 * delete icon and confirm button to its onClick through debouncing listeners. The binding keeps
 * the target and the three clickable views. unbind nulls every bound field and removes the
 * listeners, and a second call throws.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class SearchPeopleActivity_ViewBinding implements Unbinder {
  private SearchPeopleActivity target;

  private View backLayoutView;
  private View deleteIvView;
  private View sureBtnView;

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleActivity_ViewBinding(final SearchPeopleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can remove this listener later.
    backLayoutView = view;
    // The debouncing listener suppresses rapid repeated clicks before delegating to the activity's
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.topSearchEdit, "field 'searchEdit'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.hasChooseTv = Utils.findRequiredViewAsType(source, R.id.hasChooseTv, "field 'hasChooseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.deleteIv = null;
    target.searchEdit = null;
    target.mRecyclerView = null;
    target.infoTv = null;
    target.hasChooseTv = null;
    target.sureBtn = null;
    target.progressLayout = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
