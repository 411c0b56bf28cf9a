/*
 * Binds NoticeDetailsActivity's nine views, found under a source view, to its fields and routes
 * clicks on the back layout to the activity's onClick; unbind clears them. The one-argument
 * constructor binds against the window's decor view. Binding fails fast if any required view is
 * missing or of the wrong class, and unbind may be called only once.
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

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    /**
     * Kept so unbind can remove the back layout's listener after the activity's own field is
     * cleared.
     */
    private View view2131296306;

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailsActivity_ViewBinding(final NoticeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_Title, "field 'contentTitle'", TextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.itemTime, "field 'itemTime'", TextView.class);
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.itemAddress, "field 'itemAddress'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        target.itemEndSend = Utils.findRequiredViewAsType(source, R.id.itemEndSend, "field 'itemEndSend'", TextView.class);
        target.itemEndTime = Utils.findRequiredViewAsType(source, R.id.itemEndTime, "field 'itemEndTime'", TextView.class);
        // Found and cast separately because the same view is kept above and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls finish through
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // fileListView is bound here even though it may be hidden later when the notice has no
        // files.
        target.fileListView = Utils.findRequiredViewAsType(source, R.id.fileListView, "field 'fileListView'", CustomListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        // target is cleared before the fields so a repeated unbind throws instead of acting on
        // released bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTitle = null;
        target.itemTime = null;
        target.itemAddress = null;
        target.contentTv = null;
        target.itemEndSend = null;
        target.itemEndTime = null;
        target.backLayout = null;
        target.fileListView = null;

        // Detaching the listener stops the view from holding the activity through its click
        // callback.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
