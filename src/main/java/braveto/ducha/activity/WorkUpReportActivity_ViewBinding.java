/*
 * Binds the views of a WorkUpReportActivity's layout to its fields and routes clicks on eleven of
 * them to its onClick method. The constructor looks up each view by id under a root view and casts
 * it to the field's type. For each clickable view it also keeps the view in a private field and
 * installs a debounced listener that forwards the clicked View. unbind undoes all of this once: it
 * nulls every activity field and detaches every listener, and it throws if called again.
 */
package braveto.ducha.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Holds the bound activity only until unbind; each binding of an activity uses its own instance.
 */
public class WorkUpReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private WorkUpReportActivity target;

  /**
   * Each BoundView field holds one of the eleven clickable views only so unbind can remove its
   * listener afterwards.
   */
  private View backLayoutBoundView;

  private View commitBtnBoundView;

  private View takeVideoIvBoundView;

  private View finishTimeLayoutBoundView;

  private View videoBtnBoundView;

  private View deleteBtnBoundView;

  private View stateLayoutBoundView;

  private View typeLayoutBoundView;

  private View addFileLayoutBoundView;

  private View laiYuanLayoutBoundView;

  private View sheMiLayoutBoundView;

  @UiThread
  public WorkUpReportActivity_ViewBinding(WorkUpReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread; source is the root searched by id, so any view that contains the
   * layout works here.
   */
  @UiThread
  public WorkUpReportActivity_ViewBinding(final WorkUpReportActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found untyped first so the same instance can
    // be cast into the field and kept for unbind.
    View view;
    // Each required lookup throws if the id is absent under source, and the quoted text names the
    // field in that error; the typed lookups and castView also throw when the view is not of the
    // given class. A layout change therefore fails here at binding time rather than later in use.
    target.allView = Utils.findRequiredViewAsType(source, R.id.allView, "field 'allView'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // For clickable views the description names both the field and onClick, so a missing id also
    // reports that the click binding is lost.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutBoundView = view;
    // The listener passes the clicked View on, so the activity's onClick must tell the eleven
    // views apart by id; repeat clicks that arrive before the main thread re-enables the
    // debouncing listener are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Several ids here and below differ from their field names (add_photos_view for photoLayout,
    // commit_diary for commitBtn, et_diary_content for descEdit, fileList for fileListView), so
    // renaming either side means editing both.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.add_photos_view, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_diary, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_diary, "field 'commitBtn'", Button.class);
    commitBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeVideoIv, "field 'takeVideoIv' and method 'onClick'");
    target.takeVideoIv = Utils.castView(view, R.id.takeVideoIv, "field 'takeVideoIv'", ImageView.class);
    takeVideoIvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.finishTimeLayout, "field 'finishTimeLayout' and method 'onClick'");
    target.finishTimeLayout = Utils.castView(view, R.id.finishTimeLayout, "field 'finishTimeLayout'", RelativeLayout.class);
    finishTimeLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoBtn, "field 'videoBtn' and method 'onClick'");
    target.videoBtn = Utils.castView(view, R.id.videoBtn, "field 'videoBtn'", ImageView.class);
    videoBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    deleteBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.et_diary_content, "field 'descEdit'", EditText.class);
    target.finishTimeTv = Utils.findRequiredViewAsType(source, R.id.finishTimeTv, "field 'finishTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stateLayout, "field 'stateLayout' and method 'onClick'");
    target.stateLayout = Utils.castView(view, R.id.stateLayout, "field 'stateLayout'", RelativeLayout.class);
    stateLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout' and method 'onClick'");
    target.typeLayout = Utils.castView(view, R.id.typeLayout, "field 'typeLayout'", RelativeLayout.class);
    typeLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFileLayout, "field 'addFileLayout' and method 'onClick'");
    target.addFileLayout = Utils.castView(view, R.id.addFileLayout, "field 'addFileLayout'", RelativeLayout.class);
    addFileLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addFileTv = Utils.findRequiredViewAsType(source, R.id.addFileTv, "field 'addFileTv'", TextView.class);
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.fileList, "field 'fileListView'", CustomListView.class);
    target.timeAllLayout = Utils.findRequiredViewAsType(source, R.id.timeAllLayout, "field 'timeAllLayout'", LinearLayout.class);
    target.photoAllLayout = Utils.findRequiredViewAsType(source, R.id.photoAllLayout, "field 'photoAllLayout'", LinearLayout.class);
    target.zhuSongGridView = Utils.findRequiredViewAsType(source, R.id.zhuSongGridView, "field 'zhuSongGridView'", CustomGridView.class);
    target.chaoSongGridView = Utils.findRequiredViewAsType(source, R.id.chaoSongGridView, "field 'chaoSongGridView'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.laiYuanLayout, "field 'laiYuanLayout' and method 'onClick'");
    target.laiYuanLayout = Utils.castView(view, R.id.laiYuanLayout, "field 'laiYuanLayout'", LinearLayout.class);
    laiYuanLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sheMiLayout, "field 'sheMiLayout' and method 'onClick'");
    target.sheMiLayout = Utils.castView(view, R.id.sheMiLayout, "field 'sheMiLayout'", LinearLayout.class);
    sheMiLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.duChaGridView = Utils.findRequiredViewAsType(source, R.id.duChaGridView, "field 'duChaGridView'", CustomGridView.class);
    target.sheMiTv = Utils.findRequiredViewAsType(source, R.id.sheMiTv, "field 'sheMiTv'", TextView.class);
    target.laiYuanTv = Utils.findRequiredViewAsType(source, R.id.laiYuanTv, "field 'laiYuanTv'", TextView.class);
    target.zhuSongTv = Utils.findRequiredViewAsType(source, R.id.zhuSongTv, "field 'zhuSongTv'", TextView.class);
    target.duChaShiTv = Utils.findRequiredViewAsType(source, R.id.duChaShiTv, "field 'duChaShiTv'", TextView.class);
    target.yaoQiuEdit = Utils.findRequiredViewAsType(source, R.id.yaoQiuEdit, "field 'yaoQiuEdit'", EditText.class);
    target.shiPingLayout = Utils.findRequiredViewAsType(source, R.id.shiPingLayout, "field 'shiPingLayout'", LinearLayout.class);
    target.zhaoPianLayout = Utils.findRequiredViewAsType(source, R.id.zhaoPianLayout, "field 'zhaoPianLayout'", LinearLayout.class);
    // stateLine is looked up without a type check and stored as a plain View.
    target.stateLine = Utils.findRequiredView(source, R.id.stateLine, "field 'stateLine'");
    target.chaChongTv = Utils.findRequiredViewAsType(source, R.id.chaChongTv, "field 'chaChongTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkUpReportActivity target = this.target;
    // Reading target once and nulling it before the clean-up makes a second call throw instead of
    // touching the fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbinding sees null.
    target.allView = null;
    target.titleTv = null;
    target.backLayout = null;
    target.photoLayout = null;
    target.commitBtn = null;
    target.takeVideoIv = null;
    target.videoLayout = null;
    target.finishTimeLayout = null;
    target.videoIv = null;
    target.videoBtn = null;
    target.deleteBtn = null;
    target.titleEdit = null;
    target.stateTv = null;
    target.typeTv = null;
    target.descEdit = null;
    target.finishTimeTv = null;
    target.stateLayout = null;
    target.typeLayout = null;
    target.addFileLayout = null;
    target.addFileTv = null;
    target.fileListView = null;
    target.timeAllLayout = null;
    target.photoAllLayout = null;
    target.zhuSongGridView = null;
    target.chaoSongGridView = null;
    target.laiYuanLayout = null;
    target.sheMiLayout = null;
    target.duChaGridView = null;
    target.sheMiTv = null;
    target.laiYuanTv = null;
    target.zhuSongTv = null;
    target.duChaShiTv = null;
    target.yaoQiuEdit = null;
    target.shiPingLayout = null;
    target.zhaoPianLayout = null;
    target.stateLine = null;
    target.chaChongTv = null;

    // Each anonymous listener captures target, so removing the listeners keeps a view that
    // outlives this binding from holding the activity reachable.
    backLayoutBoundView.setOnClickListener(null);
    backLayoutBoundView = null;
    commitBtnBoundView.setOnClickListener(null);
    commitBtnBoundView = null;
    takeVideoIvBoundView.setOnClickListener(null);
    takeVideoIvBoundView = null;
    finishTimeLayoutBoundView.setOnClickListener(null);
    finishTimeLayoutBoundView = null;
    videoBtnBoundView.setOnClickListener(null);
    videoBtnBoundView = null;
    deleteBtnBoundView.setOnClickListener(null);
    deleteBtnBoundView = null;
    stateLayoutBoundView.setOnClickListener(null);
    stateLayoutBoundView = null;
    typeLayoutBoundView.setOnClickListener(null);
    typeLayoutBoundView = null;
    addFileLayoutBoundView.setOnClickListener(null);
    addFileLayoutBoundView = null;
    laiYuanLayoutBoundView.setOnClickListener(null);
    laiYuanLayoutBoundView = null;
    sheMiLayoutBoundView.setOnClickListener(null);
    sheMiLayoutBoundView = null;
  }
}
