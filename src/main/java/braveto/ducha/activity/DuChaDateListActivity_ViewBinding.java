/*
 * Binds the date picker's title, confirm text, back button and list view onto
 * DuChaDateListActivity's fields. Both the confirm text and the back layout forward clicks to the
 * activity's single onClick, which tells them apart by view id. unbind clears the fields and both
 * listeners, and may run only once.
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

public class DuChaDateListActivity_ViewBinding implements Unbinder {
    private DuChaDateListActivity target;

    /**
     * These keep the confirm and back views so unbind can remove their click listeners.
     */
    private View view2131296777;
    private View view2131296306;

    @UiThread
    public DuChaDateListActivity_ViewBinding(DuChaDateListActivity target) {
        // The decor view is used as the root so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuChaDateListActivity_ViewBinding(final DuChaDateListActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // The view is looked up once and then cast to TextView, with the cast failing loudly if
        // the layout uses another type.
        view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
        target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
        view2131296777 = view;
        // The debouncing listener suppresses rapid repeat taps, so one confirm press is less
        // likely to trigger finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuChaDateListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.sendTv = null;
        target.backLayout = null;
        target.mListView = null;

        // Detaching the listeners stops both views from referring to the activity after unbind.
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
