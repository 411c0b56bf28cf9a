/*
 * Attaches SettingActivity's bound fields to views found in its window. It wires the five
 * clickable rows (back, password, person, version, sign-out) to the activity's onClick through
 * debouncing listeners. Each clickable view is also stored here so unbind can detach its listener,
 * while titleTv and versionNameTv are only looked up. The constructor needs the layout to be set
 * already. unbind nulls the target's fields and listeners, and throws if called again.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null doubles as the already-unbound marker.
   */
  private SettingActivity target;

  /**
   * Kept only to remove backLayout's listener in unbind; the four fields after it serve
   * passwordLayout, personLayout, versionLayout and signOutLayout in the same way.
   */
  private View view2131296306;

  private View view2131296704;

  private View view2131296706;

  private View view2131296948;

  private View view2131296794;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Throws at bind time if backLayout is missing, or in castView if it is not a LinearLayout,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    // The debounced listener ignores a click that follows another before it has been dispatched,
    // so one quick double tap cannot, for example, start ChangePassActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLayout, "field 'passwordLayout' and method 'onClick'");
    target.passwordLayout = Utils.castView(view, R.id.passwordLayout, "field 'passwordLayout'", RelativeLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personLayout, "field 'personLayout' and method 'onClick'");
    target.personLayout = Utils.castView(view, R.id.personLayout, "field 'personLayout'", RelativeLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionLayout, "field 'versionLayout' and method 'onClick'");
    target.versionLayout = Utils.castView(view, R.id.versionLayout, "field 'versionLayout'", RelativeLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signOutLayout, "field 'signOutLayout' and method 'onClick'");
    target.signOutLayout = Utils.castView(view, R.id.signOutLayout, "field 'signOutLayout'", RelativeLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id versionName binds to the field versionNameTv, which SettingActivity fills with the
    // "V"-prefixed version label.
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled straight after this check, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.passwordLayout = null;
    target.personLayout = null;
    target.versionLayout = null;
    target.signOutLayout = null;
    target.versionNameTv = null;

    // Detaching the listeners drops each anonymous listener's reference to the activity.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
