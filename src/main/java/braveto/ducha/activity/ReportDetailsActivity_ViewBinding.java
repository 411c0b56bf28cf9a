/*
 * Wires ReportDetailsActivity's annotated fields to views found by id, sends back-button clicks to
 * its onClick, and clears all of these again in unbind.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braveto.ducha.R;

public class ReportDetailsActivity_ViewBinding implements Unbinder {
    private ReportDetailsActivity target;

    /**
     * Holds the back view so unbind can remove its click listener later.
     */
    private View view2131296306;

    @UiThread
    public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity must call
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail when the id is absent from the layout or the view has a
        // different type, naming the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
        view2131296306 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, then
        // forwards the click to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.addViewLayout = Utils.findRequiredViewAsType(source, R.id.addViewLayout, "field 'addViewLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDetailsActivity target = this.target;
        // A binding can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.bottomLayout = null;
        target.addViewLayout = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // click handler.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
    }
}
