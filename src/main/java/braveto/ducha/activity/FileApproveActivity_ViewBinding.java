/*
 * Connects the views of a FileApproveActivity layout to that activity's fields and routes taps on
 * seven of them to its single onClick(View) method. The constructor looks up each id in the source
 * view, casts the view to the field's type and stores it on the activity. Each clickable view is
 * also kept in one of this object's own view fields. unbind() later nulls the activity's fields
 * and removes those listeners, so construction must come first and unbind runs at most once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;
import braveto.ducha.widget.CustomGridView;

@SuppressWarnings("all")
public class FileApproveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind uses null here to detect a second call.
   */
  private FileApproveActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; each of the seven View fields
   * below plays the same role for one clickable view.
   */
  private View view2131296306;

  private View view2131296601;

  private View view2131296404;

  private View view2131296788;

  private View view2131296560;

  private View view2131296650;

  private View view2131296380;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public FileApproveActivity_ViewBinding(FileApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException with the quoted field description, leaving earlier fields already set.
   * When the constructor returns, every View field here is non-null, which unbind() relies on.
   */
  @UiThread
  public FileApproveActivity_ViewBinding(final FileApproveActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Each clickable view is fetched once, cast for the activity field and also kept locally so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    // All listeners call the same target.onClick, so the activity must tell views apart by id. The
    // debouncing base class drops a repeat tap that arrives before the previous click has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.leiXingLayout, "field 'leiXingLayout' and method 'onClick'");
    target.leiXingLayout = Utils.castView(view, R.id.leiXingLayout, "field 'leiXingLayout'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.leiXingTv = Utils.findRequiredViewAsType(source, R.id.leiXingTv, "field 'leiXingTv'", TextView.class);
    // The field danWeiEdit is read from the danWeiTv id, and the view under that id must be an
    // EditText or the cast throws.
    target.danWeiEdit = Utils.findRequiredViewAsType(source, R.id.danWeiTv, "field 'danWeiEdit'", EditText.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.numEdit, "field 'numEdit'", EditText.class);
    target.bianHaoEdit = Utils.findRequiredViewAsType(source, R.id.bianHaoEdit, "field 'bianHaoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onClick'");
    target.dateLayout = Utils.castView(view, R.id.dateLayout, "field 'dateLayout'", RelativeLayout.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiXianLayout, "field 'shiXianLayout' and method 'onClick'");
    target.shiXianLayout = Utils.castView(view, R.id.shiXianLayout, "field 'shiXianLayout'", RelativeLayout.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shiXianTv = Utils.findRequiredViewAsType(source, R.id.shiXianTv, "field 'shiXianTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jinJiLayout, "field 'jinJiLayout' and method 'onClick'");
    target.jinJiLayout = Utils.castView(view, R.id.jinJiLayout, "field 'jinJiLayout'", RelativeLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.jinJiTv = Utils.findRequiredViewAsType(source, R.id.jinJiTv, "field 'jinJiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miMiLayout, "field 'miMiLayout' and method 'onClick'");
    target.miMiLayout = Utils.castView(view, R.id.miMiLayout, "field 'miMiLayout'", RelativeLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.miMiTv = Utils.findRequiredViewAsType(source, R.id.miMiTv, "field 'miMiTv'", TextView.class);
    target.chengBanGridView = Utils.findRequiredViewAsType(source, R.id.chengBanGridView, "field 'chengBanGridView'", CustomGridView.class);
    // commitBtn comes from the commit_diary id, not from an id named after the field.
    view = Utils.findRequiredView(source, R.id.commit_diary, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_diary, "field 'commitBtn'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail fast, even though the views
    // are released only below.
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.titleEdit = null;
    target.leiXingLayout = null;
    target.leiXingTv = null;
    target.danWeiEdit = null;
    target.numEdit = null;
    target.bianHaoEdit = null;
    target.dateLayout = null;
    target.dateTv = null;
    target.shiXianLayout = null;
    target.shiXianTv = null;
    target.jinJiLayout = null;
    target.jinJiTv = null;
    target.miMiLayout = null;
    target.miMiTv = null;
    target.chengBanGridView = null;
    target.commitBtn = null;

    // Removing each listener drops the captured activity reference held by the anonymous listener,
    // so the views no longer keep the activity reachable.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
