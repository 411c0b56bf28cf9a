/*
 * Binds TakeVideoActivity's mCameraView field to the JCameraView with the id mCameraView in the
 * activity window, throwing if that view is absent or of another type; unbind clears the field and
 * throws on a second call.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;

import braveto.ducha.R;

public class TakeVideoActivity_ViewBinding implements Unbinder {
  private TakeVideoActivity target;

  @UiThread
  public TakeVideoActivity_ViewBinding(TakeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeVideoActivity_ViewBinding(TakeVideoActivity target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.mCameraView, "field 'mCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeVideoActivity target = this.target;
    // target doubles as the already-unbound marker, because it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
  }
}
