/*
 * Connects a FileApproveDetailsActivityBefore layout to that activity. Sixty-six views are looked
 * up in the source view, cast to each field's type and stored on the activity, and thirteen of
 * them get a click listener that forwards to the activity's single onClick(View). Those thirteen
 * views are also held in this object's own fields, because unbind() needs them to remove the
 * listeners after it has nulled every activity field. Construction must finish before unbind(),
 * unbind() may run only once, and the layout has to contain every listed id with a matching view
 * class.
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

import braveto.ducha.R;
import braveto.ducha.utils.ExpandableLinearLayout;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;

@SuppressWarnings("all")
public class FileApproveDetailsActivityBefore_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here is how unbind() knows it already
   * ran.
   */
  private FileApproveDetailsActivityBefore target;

  /**
   * Each of these thirteen View fields holds one clickable view only so its listener can be
   * removed in unbind(). Together they must match the set of views wired in the constructor.
   */
  private View view2131296306;

  private View view2131296578;

  private View view2131296580;

  private View view2131296582;

  private View view2131296584;

  private View view2131296586;

  private View view2131296588;

  private View view2131296590;

  private View view2131296404;

  private View view2131296788;

  private View view2131296784;

  private View view2131296371;

  private View view2131296378;

  /**
   * Uses the window's decor view as the search root, which only works once the activity has set
   * its content view; before that, the first required lookup throws.
   */
  @UiThread
  public FileApproveDetailsActivityBefore_ViewBinding(FileApproveDetailsActivityBefore target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each is required: a missing id or a wrong view class throws
   * IllegalStateException naming the quoted field, leaving earlier fields already set on the
   * activity. When the constructor returns, all thirteen View fields are non-null.
   */
  @UiThread
  public FileApproveDetailsActivityBefore_ViewBinding(final FileApproveDetailsActivityBefore target,
      View source) {
    this.target = target;

    View view;
    // titleTv and the clickable backLayout follow the same header pattern as FileApproveActivity,
    // and backLayout forwards to onClick like every other listener here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296306 = view;
    // Every listener in this class forwards to the same target.onClick, so the activity tells
    // views apart by their id. The debouncing base class ignores a repeat tap that arrives before
    // the previous click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Seven numbered sections share one shape: an ExpandableLinearLayout layoutN, a clickable
    // RelativeLayout layoutNN wired to onClick, and an ImageView imageN. Adding another section
    // means adding the three activity fields, a new View field here and the matching lines in
    // unbind().
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout11, "field 'layout11' and method 'onClick'");
    target.layout11 = Utils.castView(view, R.id.layout11, "field 'layout11'", RelativeLayout.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout22, "field 'layout22' and method 'onClick'");
    target.layout22 = Utils.castView(view, R.id.layout22, "field 'layout22'", RelativeLayout.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout33, "field 'layout33' and method 'onClick'");
    target.layout33 = Utils.castView(view, R.id.layout33, "field 'layout33'", RelativeLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout44, "field 'layout44' and method 'onClick'");
    target.layout44 = Utils.castView(view, R.id.layout44, "field 'layout44'", RelativeLayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout55, "field 'layout55' and method 'onClick'");
    target.layout55 = Utils.castView(view, R.id.layout55, "field 'layout55'", RelativeLayout.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout66, "field 'layout66' and method 'onClick'");
    target.layout66 = Utils.castView(view, R.id.layout66, "field 'layout66'", RelativeLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout77, "field 'layout77' and method 'onClick'");
    target.layout77 = Utils.castView(view, R.id.layout77, "field 'layout77'", RelativeLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'image7'", ImageView.class);
    // The grid and list are cast to CustomGridView and CustomListView, so the layout must declare
    // those classes or subclasses of them for the casts to succeed.
    target.jingBanGridView = Utils.findRequiredViewAsType(source, R.id.jingBanGridView, "field 'jingBanGridView'", CustomGridView.class);
    target.jingBanListView = Utils.findRequiredViewAsType(source, R.id.jingBanListView, "field 'jingBanListView'", CustomListView.class);
    // dateLayout, shiXianLayout and shenHeLayout are bound as clickable containers. The text views
    // dateTv, shiXianTv and shenHeTv are bound later, each from its own id.
    view = Utils.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onClick'");
    target.dateLayout = Utils.castView(view, R.id.dateLayout, "field 'dateLayout'", RelativeLayout.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiXianLayout, "field 'shiXianLayout' and method 'onClick'");
    target.shiXianLayout = Utils.castView(view, R.id.shiXianLayout, "field 'shiXianLayout'", RelativeLayout.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenHeLayout, "field 'shenHeLayout' and method 'onClick'");
    target.shenHeLayout = Utils.castView(view, R.id.shenHeLayout, "field 'shenHeLayout'", RelativeLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // chengBanView is bound as a plain View with no cast, so any view class under that id is
    // accepted; topLineView below works the same way.
    target.chengBanView = Utils.findRequiredView(source, R.id.chengBanView, "field 'chengBanView'");
    target.chengBanLayout = Utils.findRequiredViewAsType(source, R.id.chengBanLayout, "field 'chengBanLayout'", LinearLayout.class);
    target.chengBanLayouTv = Utils.findRequiredViewAsType(source, R.id.chengBanLayouTv, "field 'chengBanLayouTv'", TextView.class);
    target.allLayoutTianBao = Utils.findRequiredViewAsType(source, R.id.allLayoutTianBao, "field 'allLayoutTianBao'", LinearLayout.class);
    // title, titleState, titleTime and titleStatus, and then numTv through miJiTv, are plain
    // required lookups with no listener attached.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleState = Utils.findRequiredViewAsType(source, R.id.titleState, "field 'titleState'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.titleStatus = Utils.findRequiredViewAsType(source, R.id.titleStatus, "field 'titleStatus'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.contentBiaoTiTv = Utils.findRequiredViewAsType(source, R.id.contentBiaoTiTv, "field 'contentBiaoTiTv'", TextView.class);
    target.leiXingTv = Utils.findRequiredViewAsType(source, R.id.leiXingTv, "field 'leiXingTv'", TextView.class);
    target.danWeiTv = Utils.findRequiredViewAsType(source, R.id.danWeiTv, "field 'danWeiTv'", TextView.class);
    target.laiWenHaoTv = Utils.findRequiredViewAsType(source, R.id.laiWenHaoTv, "field 'laiWenHaoTv'", TextView.class);
    target.bianHaoTv = Utils.findRequiredViewAsType(source, R.id.bianHaoTv, "field 'bianHaoTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.shiXianTv = Utils.findRequiredViewAsType(source, R.id.shiXianTv, "field 'shiXianTv'", TextView.class);
    target.jinJiTv = Utils.findRequiredViewAsType(source, R.id.jinJiTv, "field 'jinJiTv'", TextView.class);
    target.miJiTv = Utils.findRequiredViewAsType(source, R.id.miJiTv, "field 'miJiTv'", TextView.class);
    // chuanYueLayout is wired to onClick. chuanYueTv, chuanYueNumTv, chuanYueNumLayout and
    // chuanYueIv are bound separately, each from its own id.
    view = Utils.findRequiredView(source, R.id.chuanYueLayout, "field 'chuanYueLayout' and method 'onClick'");
    target.chuanYueLayout = Utils.castView(view, R.id.chuanYueLayout, "field 'chuanYueLayout'", RelativeLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.niNanEdit = Utils.findRequiredViewAsType(source, R.id.niNanEdit, "field 'niNanEdit'", EditText.class);
    // shenHeRenTv and chuanYueNumTv are typed EditText despite their Tv suffix, so the layout must
    // hold editable views under those ids or the casts throw.
    target.shenHeRenTv = Utils.findRequiredViewAsType(source, R.id.shenHeRenTv, "field 'shenHeRenTv'", EditText.class);
    target.chengBanRenTv = Utils.findRequiredViewAsType(source, R.id.chengBanRenTv, "field 'chengBanRenTv'", TextView.class);
    target.shenHeTv = Utils.findRequiredViewAsType(source, R.id.shenHeTv, "field 'shenHeTv'", TextView.class);
    target.chuanYueTv = Utils.findRequiredViewAsType(source, R.id.chuanYueTv, "field 'chuanYueTv'", TextView.class);
    target.chuanYueNumTv = Utils.findRequiredViewAsType(source, R.id.chuanYueNumTv, "field 'chuanYueNumTv'", EditText.class);
    target.banGongShiEdit = Utils.findRequiredViewAsType(source, R.id.banGongShiEdit, "field 'banGongShiEdit'", EditText.class);
    target.piShiEdit = Utils.findRequiredViewAsType(source, R.id.piShiEdit, "field 'piShiEdit'", EditText.class);
    target.resultEdit = Utils.findRequiredViewAsType(source, R.id.resultEdit, "field 'resultEdit'", EditText.class);
    target.beiZhuEdit = Utils.findRequiredViewAsType(source, R.id.beiZhuEdit, "field 'beiZhuEdit'", EditText.class);
    target.chuanYueNumLayout = Utils.findRequiredViewAsType(source, R.id.chuanYueNumLayout, "field 'chuanYueNumLayout'", LinearLayout.class);
    // The names cross over here: bottomAllLayout is the RelativeLayout with id bottomLayout, while
    // the field bottomLayout is the LinearLayout with id bottomAddViewLayout. Any edit to either
    // id must keep this pairing.
    target.bottomAllLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomAllLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomAddViewLayout, "field 'bottomLayout'", LinearLayout.class);
    target.addViewLayout = Utils.findRequiredViewAsType(source, R.id.addViewLayout, "field 'addViewLayout'", LinearLayout.class);
    // Here the button's id matches the field name commitBtn, unlike FileApproveActivity, where
    // commitBtn comes from commit_diary.
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // shenHeDateIv and chuanYueIv are the only ImageViews bound outside the seven numbered
    // sections.
    target.shenHeDateIv = Utils.findRequiredViewAsType(source, R.id.shenHeDateIv, "field 'shenHeDateIv'", ImageView.class);
    target.chuanYueIv = Utils.findRequiredViewAsType(source, R.id.chuanYueIv, "field 'chuanYueIv'", ImageView.class);
    target.topLineView = Utils.findRequiredView(source, R.id.topLineView, "field 'topLineView'");
    target.jiTv = Utils.findRequiredViewAsType(source, R.id.jiTv, "field 'jiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileApproveDetailsActivityBefore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any view makes every later unbind() fail fast, even though
    // the View fields are released only after this point.
    this.target = null;

    // Nulling all sixty-six activity fields means the activity no longer holds references into the
    // view tree.
    target.titleTv = null;
    target.backLayout = null;
    target.layout1 = null;
    target.layout11 = null;
    target.image1 = null;
    target.layout2 = null;
    target.layout22 = null;
    target.image2 = null;
    target.layout3 = null;
    target.layout33 = null;
    target.image3 = null;
    target.layout4 = null;
    target.layout44 = null;
    target.image4 = null;
    target.layout5 = null;
    target.layout55 = null;
    target.image5 = null;
    target.layout6 = null;
    target.layout66 = null;
    target.image6 = null;
    target.layout7 = null;
    target.layout77 = null;
    target.image7 = null;
    target.jingBanGridView = null;
    target.jingBanListView = null;
    target.dateLayout = null;
    target.shiXianLayout = null;
    target.shenHeLayout = null;
    target.chengBanView = null;
    target.chengBanLayout = null;
    target.chengBanLayouTv = null;
    target.allLayoutTianBao = null;
    target.title = null;
    target.titleState = null;
    target.titleTime = null;
    target.titleStatus = null;
    target.numTv = null;
    target.contentBiaoTiTv = null;
    target.leiXingTv = null;
    target.danWeiTv = null;
    target.laiWenHaoTv = null;
    target.bianHaoTv = null;
    target.dateTv = null;
    target.shiXianTv = null;
    target.jinJiTv = null;
    target.miJiTv = null;
    target.chuanYueLayout = null;
    target.niNanEdit = null;
    target.shenHeRenTv = null;
    target.chengBanRenTv = null;
    target.shenHeTv = null;
    target.chuanYueTv = null;
    target.chuanYueNumTv = null;
    target.banGongShiEdit = null;
    target.piShiEdit = null;
    target.resultEdit = null;
    target.beiZhuEdit = null;
    target.chuanYueNumLayout = null;
    target.bottomAllLayout = null;
    target.bottomLayout = null;
    target.addViewLayout = null;
    target.commitBtn = null;
    target.shenHeDateIv = null;
    target.chuanYueIv = null;
    target.topLineView = null;
    target.jiTv = null;

    // Each view's listener is removed before its field is nulled. The anonymous listeners capture
    // the activity, so leaving them set would keep it reachable from the views. This step
    // dereferences all thirteen fields without null checks, so it depends on the constructor
    // having completed.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
