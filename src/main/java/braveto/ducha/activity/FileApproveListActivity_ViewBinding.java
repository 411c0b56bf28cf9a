/*
 * Connects a FileApproveListActivity to its layout. The constructor finds the title, back layout,
 * tab layout, pager and search icon under a root view and writes them into the activity's fields.
 * Clicks on the back layout and the search icon go to the same onClick, which tells them apart by
 * view id. unbind clears those fields and detaches both listeners.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class FileApproveListActivity_ViewBinding implements Unbinder {
    private FileApproveListActivity target;

    @UiThread
    public FileApproveListActivity_ViewBinding(FileApproveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileApproveListActivity_ViewBinding(FileApproveListActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // Found as a plain View first because it both fills a field and takes a click listener,
        // and the cast afterwards checks that it is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // Same pattern as the back layout, with the cast checking for an ImageView.
        View view2 = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
        target.searchIv = Utils.castView(view2, R.id.searchIv, "field 'searchIv'", ImageView.class);
        view2131296762 = view2;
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
        FileApproveListActivity target = this.target;
        // Throws if unbind already ran, and target is cleared first so this object no longer
        // refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.searchIv = null;

        // Listeners are removed through the kept raw views because the activity fields were nulled
        // just above, and the listeners would otherwise keep calling the activity.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
    }

    private View view2131296306;
    private View view2131296762;
}
