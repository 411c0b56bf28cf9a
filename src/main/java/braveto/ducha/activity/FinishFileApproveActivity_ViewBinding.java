/*
 * Connects a FinishFileApproveActivity to its layout. It finds the title, back layout, content box
 * and commit button under a root view, fills the activity's fields, and sends back and commit taps
 * to the activity's onClick. unbind empties those fields, removes both click listeners and may run
 * only once.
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

public class FinishFileApproveActivity_ViewBinding implements Unbinder {
    private FinishFileApproveActivity target;

    @UiThread
    public FinishFileApproveActivity_ViewBinding(FinishFileApproveActivity target) {
        // The decor view is the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishFileApproveActivity_ViewBinding(FinishFileApproveActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        // The commit button is both a field and a click source, so it is looked up as a View and
        // then cast, which throws if the layout uses a different type.
        View view2 = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view2, R.id.commitBtn, "field 'commitBtn'", Button.class);
        // Kept so unbind can remove the commit listener after commitBtn has been cleared.
        view2131296378 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishFileApproveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.contentEt = null;
        target.commitBtn = null;

        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
    }

    private View view2131296306;
    private View view2131296378;
}
