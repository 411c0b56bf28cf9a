/*
 * Wires DelaySureActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id in the source view and assigns it to the activity's fields. It attaches
 * a listener to the three clickable views, and each listener forwards to the single onClick, which
 * switches on the view id. unbind reverses this: it clears the fields, removes the listeners and
 * forgets the target, and it may run only once.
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

public class DelaySureActivity_ViewBinding implements Unbinder {
  private DelaySureActivity target;

  private View view2131296306;

  private View view2131296410;

  private View view2131296378;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * binding.
   */
  @UiThread
  public DelaySureActivity_ViewBinding(DelaySureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelaySureActivity_ViewBinding(final DelaySureActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is absent or the
    // view has the wrong type, so every bound view must exist in the layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    // The view is kept in a field so that unbind can detach its listener later.
    view2131296306 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on commit does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delayTimeLayout, "field 'delayTimeLayout' and method 'onClick'");
    target.delayTimeLayout = Utils.castView(view, R.id.delayTimeLayout, "field 'delayTimeLayout'", RelativeLayout.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.delayTimeTv = Utils.findRequiredViewAsType(source, R.id.delayTimeTv, "field 'delayTimeTv'", TextView.class);
    target.delayEdit = Utils.findRequiredViewAsType(source, R.id.delayEdit, "field 'delayEdit'", EditText.class);
    target.yuanYinLayout = Utils.findRequiredViewAsType(source, R.id.yuanYinLayout, "field 'yuanYinLayout'", LinearLayout.class);
    // yuanYinLine is bound as a plain View, so no type cast check applies.
    target.yuanYinLine = Utils.findRequiredView(source, R.id.yuanYinLine, "field 'yuanYinLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DelaySureActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.delayTimeLayout = null;
    target.commitBtn = null;
    target.delayTimeTv = null;
    target.delayEdit = null;
    target.yuanYinLayout = null;
    target.yuanYinLine = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
