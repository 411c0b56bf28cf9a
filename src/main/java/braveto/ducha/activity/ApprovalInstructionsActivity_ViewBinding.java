/*
 * Connects ApprovalInstructionsActivity's annotated fields to its layout views and routes clicks
 * on the back layout and the commit button to the activity's onClick. A missing id throws at bind
 * time with the field named in the message. unbind nulls the fields, detaches both listeners and
 * may be called only once.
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

public class ApprovalInstructionsActivity_ViewBinding implements Unbinder {
    private ApprovalInstructionsActivity target;

    /**
     * One field per clickable view, so unbind can remove both listeners.
     */
    private View view2131296306;
    private View view2131296378;

    @UiThread
    public ApprovalInstructionsActivity_ViewBinding(ApprovalInstructionsActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalInstructionsActivity_ViewBinding(final ApprovalInstructionsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // Back and commit clicks both go to the same onClick, which tells them apart by view id;
        // the debouncing listener filters repeated taps first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // contentEt and titleTv get no listener; they are only looked up and cast.
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
        view2131296378 = view;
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
        ApprovalInstructionsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.contentEt = null;
        target.commitBtn = null;

        // Listeners are detached before the view references are dropped.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;

    }
}
