/*
 * Binds the list screen's title, back button, search icon, pull-to-refresh container, empty-state
 * layout and list view onto DuBanListActivity's fields, and routes clicks on back and search to
 * its single onClick. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every field and may run only once.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class DuBanListActivity_ViewBinding implements Unbinder {
    private DuBanListActivity target;

    /**
     * These hold the back and search views so unbind can remove the click listeners it set on
     * them.
     */
    private View view2131296306;
    private View view2131296762;

    @UiThread
    public DuBanListActivity_ViewBinding(DuBanListActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuBanListActivity_ViewBinding(final DuBanListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or the view is not a
        // TextView, so a layout change fails here and not later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // The debouncing listener suppresses rapid repeat clicks. Both the back and search views
        // call the same target.onClick, which must switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
        target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuBanListActivity target = this.target;
        // A second unbind throws, because target has already been set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.searchIv = null;
        target.refreshLayout = null;
        target.noInfoLayout = null;
        target.mListView = null;

        // Clearing the listeners stops the views from keeping references back to the activity
        // after unbind.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
    }
}
