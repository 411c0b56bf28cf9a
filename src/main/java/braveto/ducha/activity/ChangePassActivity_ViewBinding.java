/*
 * Binds a ChangePassActivity's title, back layout, three password fields and confirm button to its
 * fields. Clicks on the back layout and the confirm button go to the activity's onClick. The
 * constructor looks up each view by id in a source view and casts it, so a missing or mistyped
 * view fails the binding. unbind clears the fields and listeners and throws if called a second
 * time.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View backLayoutView;

  /**
   * Held so unbind can remove the button's listener after target.sureBtn has been nulled.
   */
  private View sureBtnView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view contains the entire window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The back layout and the confirm button share target.onClick, which branches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
    target.sureNewEdit = Utils.findRequiredViewAsType(source, R.id.sureNewEdit, "field 'sureNewEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind is reported rather than run
    // against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.oldEdit = null;
    target.newEdit = null;
    target.sureNewEdit = null;
    target.sureBtn = null;

    // Without this, the anonymous listeners would keep the activity reachable from the views.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
