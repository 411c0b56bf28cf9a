/*
 * Wires the views of a TaskDetailsActivity layout into the activity's fields, and sends clicks on
 * five of those views to the activity's single onClick method. The constructor looks up each view
 * by id under the source view, casts it to the field's type and stores it on the target. For
 * clickable views it also keeps the View in a private field so that unbind can remove the listener
 * later. unbind clears the target reference first, so a second call fails, and then nulls every
 * field and detaches each listener. The layout must already be in place when the constructor runs,
 * because every lookup is mandatory.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import braveto.ducha.R;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and a null here means the
   * bindings are already cleared.
   */
  private TaskDetailsActivity target;

  /**
   * These five views are held only so that unbind can remove the click listeners attached in the
   * constructor. The matching fields on the target are nulled separately.
   */
  private View backLayoutClickView;
  private View videoBtnClickView;
  private View lay_lingdao_pishiClickView;
  private View btnOneClickView;
  private View btnTwoClickView;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's current content. Calling this before setContentView makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, if
    // the id is absent or the view is not of the given class. A layout change that drops or
    // retypes a view therefore fails here at bind time, not later as a null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Clickable views are first fetched as plain Views so that one reference can be cast into the
    // field and also kept for listener removal. The description string mentions both the field and
    // the method, so an error message covers both uses.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-arms on the next main-loop
    // pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, which must tell the views apart
        // by their ids.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleState = Utils.findRequiredViewAsType(source, R.id.titleState, "field 'titleState'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.titleStatus = Utils.findRequiredViewAsType(source, R.id.titleStatus, "field 'titleStatus'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.fileListLayout = Utils.findRequiredViewAsType(source, R.id.fileListLayout, "field 'fileListLayout'", LinearLayout.class);
    // The field name and the id differ here: fileListView is bound to R.id.fileList. The quoted
    // string names the field, so an error message cites fileListView.
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.fileList, "field 'fileListView'", CustomListView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoBtn, "field 'videoBtn' and method 'onClick'");
    target.videoBtn = Utils.castView(view, R.id.videoBtn, "field 'videoBtn'", ImageView.class);
    videoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
    // photoView is bound to R.id.add_photos_view, while the separate field BGAphotoView is bound
    // to R.id.photoView further down. When editing, match each field to its id rather than by
    // name.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.add_photos_view, "field 'photoView'", BGANinePhotoLayout.class);
    target.guiJiLayout = Utils.findRequiredViewAsType(source, R.id.guiJiLayout, "field 'guiJiLayout'", LinearLayout.class);
    target.guiJiListView = Utils.findRequiredViewAsType(source, R.id.guiJiList, "field 'guiJiListView'", CustomListView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.addViewLayout = Utils.findRequiredViewAsType(source, R.id.addViewLayout, "field 'addViewLayout'", LinearLayout.class);
    target.chaoSongLayout = Utils.findRequiredViewAsType(source, R.id.chaoSongLayout, "field 'chaoSongLayout'", LinearLayout.class);
    target.chaoSongGridView = Utils.findRequiredViewAsType(source, R.id.chaoSongGridView, "field 'chaoSongGridView'", CustomGridView.class);
    target.finishTimeTv = Utils.findRequiredViewAsType(source, R.id.finishTimeTv, "field 'finishTimeTv'", TextView.class);
    target.titleStatusIv = Utils.findRequiredViewAsType(source, R.id.titleStatusIv, "field 'titleStatusIv'", ImageView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.downLayout, "field 'downLayout'", LinearLayout.class);
    target.leixingTv = Utils.findRequiredViewAsType(source, R.id.leixingTv, "field 'leixingTv'", TextView.class);
    target.jibieTv = Utils.findRequiredViewAsType(source, R.id.jibieTv, "field 'jibieTv'", TextView.class);
    target.laiyuanTv = Utils.findRequiredViewAsType(source, R.id.laiyuanTv, "field 'laiyuanTv'", TextView.class);
    target.fenleiTv = Utils.findRequiredViewAsType(source, R.id.fenleiTv, "field 'fenleiTv'", TextView.class);
    target.duChaTv = Utils.findRequiredViewAsType(source, R.id.duChaTv, "field 'duChaTv'", TextView.class);
    target.chenBanTv = Utils.findRequiredViewAsType(source, R.id.chenBanTv, "field 'chenBanTv'", TextView.class);
    target.chenBanListView = Utils.findRequiredViewAsType(source, R.id.chenBanListView, "field 'chenBanListView'", CustomListView.class);
    target.laiYuanLayout = Utils.findRequiredViewAsType(source, R.id.laiYuanLayout, "field 'laiYuanLayout'", LinearLayout.class);
    target.laiYuanLine = Utils.findRequiredViewAsType(source, R.id.laiYuanLine, "field 'laiYuanLine'", TextView.class);
    target.addTaskIv = Utils.findRequiredViewAsType(source, R.id.addTaskIv, "field 'addTaskIv'", ImageView.class);
    // This lookup has no cast, so the field only needs to be a View, and any view type in the
    // layout satisfies it.
    target.topLineView = Utils.findRequiredView(source, R.id.topLineView, "field 'topLineView'");
    target.duBanName = Utils.findRequiredViewAsType(source, R.id.duBanName, "field 'duBanName'", TextView.class);
    target.duBanTel = Utils.findRequiredViewAsType(source, R.id.duBanTel, "field 'duBanTel'", TextView.class);
    target.duBanChuanZhen = Utils.findRequiredViewAsType(source, R.id.duBanChuanZhen, "field 'duBanChuanZhen'", TextView.class);
    target.yaoQiuTv = Utils.findRequiredViewAsType(source, R.id.yaoQiuTv, "field 'yaoQiuTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.jiIv = Utils.findRequiredViewAsType(source, R.id.jiIv, "field 'jiIv'", ImageView.class);
    target.yanIv = Utils.findRequiredViewAsType(source, R.id.yanIv, "field 'yanIv'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", RelativeLayout.class);
    target.huiBaoLayout = Utils.findRequiredViewAsType(source, R.id.huiBaoLayout, "field 'huiBaoLayout'", LinearLayout.class);
    target.huiBaoName = Utils.findRequiredViewAsType(source, R.id.huiBaoName, "field 'huiBaoName'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // This is the field whose name collides with the id used for photoView above; here the id is
    // R.id.photoView.
    target.BGAphotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'BGAphotoView'", BGANinePhotoLayout.class);
    target.custFileListView = Utils.findRequiredViewAsType(source, R.id.custFileListView, "field 'custFileListView'", CustomListView.class);
    // The same fetch-cast-keep pattern as backLayout: the container view itself receives clicks.
    view = Utils.findRequiredView(source, R.id.lay_lingdao_pishi, "field 'lay_lingdao_pishi' and method 'onClick'");
    target.lay_lingdao_pishi = Utils.castView(view, R.id.lay_lingdao_pishi, "field 'lay_lingdao_pishi'", LinearLayout.class);
    lay_lingdao_pishiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
    target.lay_shenpi = Utils.findRequiredViewAsType(source, R.id.lay_shenpi, "field 'lay_shenpi'", LinearLayout.class);
    // btn_one and btn_two both route to onClick, so the handler distinguishes them only by id.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btn_one' and method 'onClick'");
    target.btn_one = Utils.castView(view, R.id.btn_one, "field 'btn_one'", Button.class);
    btnOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btn_two' and method 'onClick'");
    target.btn_two = Utils.castView(view, R.id.btn_two, "field 'btn_two'", Button.class);
    btnTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that this.target can be cleared before the fields are, which makes
    // the guard below catch a repeated call.
    TaskDetailsActivity target = this.target;
    // The first call sets this.target to null, so any second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any code that reads
    // these fields after unbind gets null.
    target.titleTv = null;
    target.backLayout = null;
    target.title = null;
    target.titleState = null;
    target.titleTime = null;
    target.titleStatus = null;
    target.descTv = null;
    target.fileListLayout = null;
    target.fileListView = null;
    target.videoLayout = null;
    target.videoIv = null;
    target.videoBtn = null;
    target.photoLayout = null;
    target.photoView = null;
    target.guiJiLayout = null;
    target.guiJiListView = null;
    target.bottomLayout = null;
    target.addViewLayout = null;
    target.chaoSongLayout = null;
    target.chaoSongGridView = null;
    target.finishTimeTv = null;
    target.titleStatusIv = null;
    target.downLayout = null;
    target.leixingTv = null;
    target.jibieTv = null;
    target.laiyuanTv = null;
    target.fenleiTv = null;
    target.duChaTv = null;
    target.chenBanTv = null;
    target.chenBanListView = null;
    target.laiYuanLayout = null;
    target.laiYuanLine = null;
    target.addTaskIv = null;
    target.topLineView = null;
    target.duBanName = null;
    target.duBanTel = null;
    target.duBanChuanZhen = null;
    target.yaoQiuTv = null;
    target.numTv = null;
    target.jiIv = null;
    target.yanIv = null;
    target.allLayout = null;
    target.huiBaoLayout = null;
    target.huiBaoName = null;
    target.contentTv = null;
    target.BGAphotoView = null;
    target.custFileListView = null;
    target.lay_lingdao_pishi = null;
    target.lay_bottom = null;
    target.lay_shenpi = null;
    target.btn_one = null;
    target.btn_two = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target. These fields are non-null here because the constructor either set all five or
    // threw.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    videoBtnClickView.setOnClickListener(null);
    videoBtnClickView = null;
    lay_lingdao_pishiClickView.setOnClickListener(null);
    lay_lingdao_pishiClickView = null;
    btnOneClickView.setOnClickListener(null);
    btnOneClickView = null;
    btnTwoClickView.setOnClickListener(null);
    btnTwoClickView = null;
  }
}
