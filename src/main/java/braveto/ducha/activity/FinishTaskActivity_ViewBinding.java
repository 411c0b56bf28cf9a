/*
 * Connects a FinishTaskActivity to its layout. Under one root view it finds the title, back
 * layout, content box, a BGASortableNinePhotoLayout for photos, the commit button, the zhuanBan
 * layout and grid, an add-file layout, a file list and two labels, and writes them into the
 * activity's fields. Back, commit and add-file taps all go to the activity's single onClick, which
 * must tell them apart by view id. unbind nulls every field, removes the three listeners and fails
 * if called twice.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import braveto.ducha.R;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;

public class FinishTaskActivity_ViewBinding implements Unbinder {
    private FinishTaskActivity target;

    @UiThread
    public FinishTaskActivity_ViewBinding(FinishTaskActivity target) {
        // The decor view is the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishTaskActivity_ViewBinding(FinishTaskActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // Views that take a click listener are fetched as plain Views and cast afterwards, and the
        // quoted text names both the field and the onClick method in any failure.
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
        target.photosView = Utils.findRequiredViewAsType(source, R.id.photosView, "field 'photosView'", BGASortableNinePhotoLayout.class);
        // The commit button follows the same lookup-then-cast pattern, and its tap also reaches
        // onClick.
        View view2 = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view2, R.id.commitBtn, "field 'commitBtn'", Button.class);
        view2131296378 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.zhuanBanLayout = Utils.findRequiredViewAsType(source, R.id.zhuanBanLayout, "field 'zhuanBanLayout'", LinearLayout.class);
        target.zhuanBanGridView = Utils.findRequiredViewAsType(source, R.id.zhuanBanGridView, "field 'zhuanBanGridView'", CustomGridView.class);
        // addFileLayout is looked up as a View and cast to RelativeLayout, which throws if the
        // layout declares another type.
        View view3 = Utils.findRequiredView(source, R.id.addFileLayout, "field 'addFileLayout' and method 'onClick'");
        target.addFileLayout = Utils.castView(view3, R.id.addFileLayout, "field 'addFileLayout'", RelativeLayout.class);
        view2131296291 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id fileList feeds the field fileListView, so the two names differ and
        // renaming either side means checking the other.
        target.fileListView = Utils.findRequiredViewAsType(source, R.id.fileList, "field 'fileListView'", CustomListView.class);
        target.addFileTv = Utils.findRequiredViewAsType(source, R.id.addFileTv, "field 'addFileTv'", TextView.class);
        target.photosViewTv = Utils.findRequiredViewAsType(source, R.id.photosViewTv, "field 'photosViewTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.titleTv = null;
        target.backLayout = null;
        target.contentEt = null;
        target.photosView = null;
        target.commitBtn = null;
        target.zhuanBanLayout = null;
        target.zhuanBanGridView = null;
        target.addFileLayout = null;
        target.fileListView = null;
        target.addFileTv = null;
        target.photosViewTv = null;

        // Each of the three kept views must lose its listener, because the anonymous listeners
        // hold the activity and would keep calling onClick after unbind.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296291.setOnClickListener(null);
        view2131296291 = null;
    }

    private View view2131296306;
    private View view2131296378;
    private View view2131296291;
}
