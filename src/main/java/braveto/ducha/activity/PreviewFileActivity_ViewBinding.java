/*
 * Connects PreviewFileActivity's annotated fields to views in its layout and routes clicks on the
 * back view to its onClick. The constructor looks each view up by id inside the source view and
 * fails with the quoted field name when one is missing. It keeps the back view so unbind can
 * detach its listener. unbind clears every bound field on the activity and may be called only
 * once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class PreviewFileActivity_ViewBinding implements Unbinder {
  private PreviewFileActivity target;

  /**
   * Back view kept so unbind can remove the click listener set on it.
   */
  private View view2131296306;

  @UiThread
  public PreviewFileActivity_ViewBinding(PreviewFileActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewFileActivity_ViewBinding(final PreviewFileActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    // Butter Knife's debouncing listener, which forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readViewLayout = Utils.findRequiredViewAsType(source, R.id.readViewLayout, "field 'readViewLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.sizeTv, "field 'sizeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFileActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backLayout = null;
    target.readViewLayout = null;
    target.progressBar = null;
    target.sizeTv = null;
    target.nameTv = null;
    target.iconIv = null;

    // Detaching the listener releases the anonymous class that still refers to the activity.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
