/*
 * Looks up NoticeActivity's title, back, refresh, list and empty-state views under a source view,
 * stores them in the activity's fields, and routes clicks on the back layout to the activity's
 * onClick. The one-argument constructor uses the window's decor view as that source. unbind
 * reverses the binding and works only once, because it clears target first.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import braveto.ducha.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Keeps the back layout view so unbind can detach its click listener after the field on the
     * activity has been nulled.
     */
    private View view2131296306;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // The view is fetched and cast in two steps because the raw view is also kept and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the click
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType throws if the id is absent or the view has another class, so a
        // layout mismatch fails at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.noInfoLayout = Utils.findRequiredViewAsType(source, R.id.noInfoLayout, "field 'noInfoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        // Nulling target before clearing fields makes a second unbind throw here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.noInfoLayout = null;

        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
