/*
 * Connects ApprovalDetailsActivity's annotated fields to views in its layout and routes backLayout
 * clicks to the activity's onClick. Each lookup throws if its id is missing from the layout,
 * naming the field in the message. unbind reverses all of this and may run only once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ApprovalDetailsActivity_ViewBinding implements Unbinder {
    private ApprovalDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View view2131296306;

    @UiThread
    public ApprovalDetailsActivity_ViewBinding(ApprovalDetailsActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalDetailsActivity_ViewBinding(final ApprovalDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // DebouncingOnClickListener filters repeated taps before passing the view to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalDetailsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views after unbinding.
        target.titleTv = null;
        target.sendTv = null;
        target.backLayout = null;
        target.mListView = null;
        target.noInfoLayout = null;

        view2131296306.setOnClickListener(null);
        view2131296306 = null;

    }
}
