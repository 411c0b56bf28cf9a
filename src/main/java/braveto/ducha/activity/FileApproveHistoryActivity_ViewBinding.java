/*
 * Connects a FileApproveHistoryActivity to its views. The constructor finds the title text, the
 * back layout and two CustomListView lists under one root view and stores them in the activity's
 * fields. It also sends back-layout taps to the activity's onClick. unbind undoes all of this.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;
import braveto.ducha.widget.CustomListView;

public class FileApproveHistoryActivity_ViewBinding implements Unbinder {
    private FileApproveHistoryActivity target;

    @UiThread
    public FileApproveHistoryActivity_ViewBinding(FileApproveHistoryActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileApproveHistoryActivity_ViewBinding(FileApproveHistoryActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // A missing or wrongly typed view throws at bind time, and the quoted text names the field
        // in that error.
        View view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        // The raw view is kept so unbind can still detach its listener after the activity field
        // has been cleared.
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.huiBoListView = Utils.findRequiredViewAsType(source, R.id.huiBoListView, "field 'huiBoListView'", CustomListView.class);
        target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", CustomListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileApproveHistoryActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.huiBoListView = null;
        target.historyListView = null;

        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }

    private View view2131296306;
}
