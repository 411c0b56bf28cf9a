/*
 * Binds the overdue-items screen's title, back button, list view, refresh container and
 * empty-state layout onto DuBanThingsActivity's fields. Only the back layout gets a click
 * listener, which forwards to the activity's onClick. unbind clears all fields and that listener,
 * and throws if called twice.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class DuBanThingsActivity_ViewBinding implements Unbinder {
    private DuBanThingsActivity target;

    /**
     * Holds the back view so unbind can detach its click listener.
     */
    private View view2131296306;

    @UiThread
    public DuBanThingsActivity_ViewBinding(DuBanThingsActivity target) {
        // Searching from the decor view lets every id in the window's content be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuBanThingsActivity_ViewBinding(final DuBanThingsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent or the view has the wrong type, naming
        // the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // The debouncing listener suppresses rapid repeat clicks on the back layout before
        // forwarding them to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuBanThingsActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.mListView = null;
        target.refreshLayout = null;
        target.noInfoLayout = null;

        // Removing the listener drops the view's reference to the activity.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
