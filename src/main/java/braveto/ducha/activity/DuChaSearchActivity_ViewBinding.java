/*
 * Wires a search screen's views into fields of the activity and sends clicks on four of them to
 * its single onClick method, then undoes all of it in unbind. The constructor looks up each view
 * by resource id under a root view, casts it to the field's declared type, and stores it on the
 * activity. The four clickable views are also kept here so their listeners can be detached later.
 * unbind works once after construction: it clears the activity's fields and listeners, and a
 * second call throws.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import braveto.ducha.R;

public class DuChaSearchActivity_ViewBinding implements Unbinder {
  private DuChaSearchActivity target;

  /**
   * Kept only so unbind can detach the listener from this same view; each of the four clickable
   * views has one such field.
   */
  private View cancelTvClickView;

  private View deleteIvClickView;

  private View noBtnClickView;

  private View okBtnClickView;

  @UiThread
  public DuChaSearchActivity_ViewBinding(DuChaSearchActivity target) {
    // Binds against the window's decor view, so every id below must already be present in the
    // activity's content when this runs; a required lookup throws if its id is missing under that
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuChaSearchActivity_ViewBinding(final DuChaSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error if the id is absent. A view that is both a field
    // and a click source is looked up once, cast for the field, then reused as the listener's
    // host.
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    cancelTvClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches onClick once. Each of the four listeners passes the clicked
    // view straight on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    target.mFlowLayout1 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout1, "field 'mFlowLayout1'", TagFlowLayout.class);
    target.mFlowLayout2 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout2, "field 'mFlowLayout2'", TagFlowLayout.class);
    target.mFlowLayout3 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout3, "field 'mFlowLayout3'", TagFlowLayout.class);
    target.mFlowLayout4 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout4, "field 'mFlowLayout4'", TagFlowLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.searchViewLayout = Utils.findRequiredViewAsType(source, R.id.searchViewLayout, "field 'searchViewLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'onClick'");
    target.noBtn = Utils.castView(view, R.id.noBtn, "field 'noBtn'", Button.class);
    noBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
    okBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.jieBanLayout = Utils.findRequiredViewAsType(source, R.id.jieBanLayout, "field 'jieBanLayout'", LinearLayout.class);
    target.fenJuLayout = Utils.findRequiredViewAsType(source, R.id.fenJuLayout, "field 'fenJuLayout'", LinearLayout.class);
    target.buMenLayout = Utils.findRequiredViewAsType(source, R.id.buMenLayout, "field 'buMenLayout'", LinearLayout.class);
    // These three are bound as plain View with no cast check, so any view type under these ids is
    // accepted.
    target.jieBanLine = Utils.findRequiredView(source, R.id.jieBanLine, "field 'jieBanLine'");
    target.fenJuLine = Utils.findRequiredView(source, R.id.fenJuLine, "field 'fenJuLine'");
    target.buMenLine = Utils.findRequiredView(source, R.id.buMenLine, "field 'buMenLine'");
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuChaSearchActivity target = this.target;
    // target is nulled just below, so a repeated unbind lands here and throws instead of clearing
    // an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even if the activity object is
    // still reachable.
    target.cancelTv = null;
    target.searchEdit = null;
    target.deleteIv = null;
    target.noInfoLayout = null;
    target.mFlowLayout1 = null;
    target.mFlowLayout2 = null;
    target.mFlowLayout3 = null;
    target.mFlowLayout4 = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.searchViewLayout = null;
    target.noBtn = null;
    target.okBtn = null;
    target.infoTv = null;
    target.jieBanLayout = null;
    target.fenJuLayout = null;
    target.buMenLayout = null;
    target.jieBanLine = null;
    target.fenJuLine = null;
    target.buMenLine = null;
    target.progressLayout = null;

    // Each anonymous listener holds the activity, so the listeners are detached from the views
    // before the stored references are cleared; otherwise the views would keep the activity
    // reachable.
    cancelTvClickView.setOnClickListener(null);
    cancelTvClickView = null;
    deleteIvClickView.setOnClickListener(null);
    deleteIvClickView = null;
    noBtnClickView.setOnClickListener(null);
    noBtnClickView = null;
    okBtnClickView.setOnClickListener(null);
    okBtnClickView = null;
  }
}
