/*
 * Binds FileApproveDetailsActivity's layout views to its fields and sends taps on thirteen of them
 * to its onClick method, using ButterKnife's lookup helpers. The constructor runs once on the UI
 * thread. It looks up each id under a source view, checks the view's type and assigns it straight
 * to the activity's package-visible fields, and it also keeps each clickable view in a private
 * field here. unbind reverses that: it nulls every activity field, then detaches the listeners
 * through the kept views. unbind may be called at most once, and after it neither the views nor
 * the listeners are reachable from this object.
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

public class FileApproveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is what makes a second
   * unbind call fail.
   */
  private FileApproveDetailsActivity target;

  /**
   * Each of these keeps a view that was given a click listener, so unbind can remove the listener
   * without looking the view up again; they are set only for ids bound together with onClick.
   */
  private View backLayoutView;
  private View layout11View;
  private View layout22View;
  private View layout33View;
  private View layout44View;
  private View layout55View;
  private View layout66View;
  private View layout77View;
  private View dateLayoutView;
  private View shiXianLayoutView;
  private View shenHeLayoutView;
  private View chuanYueLayoutView;
  private View commitBtnView;

  @UiThread
  public FileApproveDetailsActivity_ViewBinding(FileApproveDetailsActivity target) {
    // Convenience form for an activity: it searches the whole window by passing its decor view as
    // the root, so it must run after the content view has been set, or the required lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source, so source must contain the full layout. A missing id or a
   * view of another type makes ButterKnife's Utils throw, naming the field from the message
   * string. Binding stops at that point, with the earlier fields already assigned.
   */
  @UiThread
  public FileApproveDetailsActivity_ViewBinding(final FileApproveDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because that view needs both the typed field assignment and
    // a listener.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Clickable views are fetched untyped first, so the same instance can be cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a further tap that arrives before the first one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick with the tapped
        // view itself, so onClick has to tell the thirteen views apart by v.getId().
        target.onClick(v);
      }
    });
    // The layout1 to layout7 sections each pair an ExpandableLinearLayout with a clickable
    // RelativeLayout (layout11 to layout77) and an ImageView (image1 to image7); only the
    // RelativeLayout gets a listener.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout11, "field 'layout11' and method 'onClick'");
    target.layout11 = Utils.castView(view, R.id.layout11, "field 'layout11'", RelativeLayout.class);
    layout11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout22, "field 'layout22' and method 'onClick'");
    target.layout22 = Utils.castView(view, R.id.layout22, "field 'layout22'", RelativeLayout.class);
    layout22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout33, "field 'layout33' and method 'onClick'");
    target.layout33 = Utils.castView(view, R.id.layout33, "field 'layout33'", RelativeLayout.class);
    layout33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout44, "field 'layout44' and method 'onClick'");
    target.layout44 = Utils.castView(view, R.id.layout44, "field 'layout44'", RelativeLayout.class);
    layout44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout55, "field 'layout55' and method 'onClick'");
    target.layout55 = Utils.castView(view, R.id.layout55, "field 'layout55'", RelativeLayout.class);
    layout55View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout66, "field 'layout66' and method 'onClick'");
    target.layout66 = Utils.castView(view, R.id.layout66, "field 'layout66'", RelativeLayout.class);
    layout66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout77, "field 'layout77' and method 'onClick'");
    target.layout77 = Utils.castView(view, R.id.layout77, "field 'layout77'", RelativeLayout.class);
    layout77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'image7'", ImageView.class);
    // The custom grid and list views are bound like any other view; only their declared classes
    // are checked here, and no adapter is attached.
    target.jingBanGridView = Utils.findRequiredViewAsType(source, R.id.jingBanGridView, "field 'jingBanGridView'", CustomGridView.class);
    target.jingBanListView = Utils.findRequiredViewAsType(source, R.id.jingBanListView, "field 'jingBanListView'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onClick'");
    target.dateLayout = Utils.castView(view, R.id.dateLayout, "field 'dateLayout'", RelativeLayout.class);
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiXianLayout, "field 'shiXianLayout' and method 'onClick'");
    target.shiXianLayout = Utils.castView(view, R.id.shiXianLayout, "field 'shiXianLayout'", RelativeLayout.class);
    shiXianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenHeLayout, "field 'shenHeLayout' and method 'onClick'");
    target.shenHeLayout = Utils.castView(view, R.id.shenHeLayout, "field 'shenHeLayout'", RelativeLayout.class);
    shenHeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No type is passed, so chengBanView is bound as a plain View with no cast check; topLineView
    // further down is bound the same way.
    target.chengBanView = Utils.findRequiredView(source, R.id.chengBanView, "field 'chengBanView'");
    target.chengBanLayout = Utils.findRequiredViewAsType(source, R.id.chengBanLayout, "field 'chengBanLayout'", LinearLayout.class);
    target.chengBanLayouTv = Utils.findRequiredViewAsType(source, R.id.chengBanLayouTv, "field 'chengBanLayouTv'", TextView.class);
    target.allLayoutTianBao = Utils.findRequiredViewAsType(source, R.id.allLayoutTianBao, "field 'allLayoutTianBao'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.chuanYueLayout, "field 'chuanYueLayout' and method 'onClick'");
    target.chuanYueLayout = Utils.castView(view, R.id.chuanYueLayout, "field 'chuanYueLayout'", RelativeLayout.class);
    chuanYueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.niNanEdit = Utils.findRequiredViewAsType(source, R.id.niNanEdit, "field 'niNanEdit'", EditText.class);
    // The field types come from the activity's declarations, not the names: shenHeRenTv and
    // chuanYueNumTv are bound as EditText, so a layout that makes either one a plain TextView
    // fails the cast check.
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
    // The field names and ids differ here: the bottomAllLayout field takes the view with id
    // bottomLayout, and the bottomLayout field takes bottomAddViewLayout.
    target.bottomAllLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomAllLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomAddViewLayout, "field 'bottomLayout'", LinearLayout.class);
    target.addViewLayout = Utils.findRequiredViewAsType(source, R.id.addViewLayout, "field 'addViewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shenHeDateIv = Utils.findRequiredViewAsType(source, R.id.shenHeDateIv, "field 'shenHeDateIv'", ImageView.class);
    target.chuanYueIv = Utils.findRequiredViewAsType(source, R.id.chuanYueIv, "field 'chuanYueIv'", ImageView.class);
    // topLineView is bound as a plain View, so any view type in the layout with this id is
    // accepted.
    target.topLineView = Utils.findRequiredView(source, R.id.topLineView, "field 'topLineView'");
    target.jiTv = Utils.findRequiredViewAsType(source, R.id.jiTv, "field 'jiTv'", TextView.class);
  }

  /**
   * Releases the activity's view references and the listeners that capture the activity, so the
   * bound views no longer keep it reachable. CallSuper requires any overriding subclass to call
   * this method as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    FileApproveDetailsActivity target = this.target;
    // Copying target to a local and clearing the field before any other work makes a second call
    // throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order; a field added to the binding
    // must also be cleared here.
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

    // Listeners are detached through the kept views rather than the activity fields, which were
    // already nulled above. Each anonymous listener captures target, so clearing it removes that
    // path from the views back to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    layout11View.setOnClickListener(null);
    layout11View = null;
    layout22View.setOnClickListener(null);
    layout22View = null;
    layout33View.setOnClickListener(null);
    layout33View = null;
    layout44View.setOnClickListener(null);
    layout44View = null;
    layout55View.setOnClickListener(null);
    layout55View = null;
    layout66View.setOnClickListener(null);
    layout66View = null;
    layout77View.setOnClickListener(null);
    layout77View = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    shiXianLayoutView.setOnClickListener(null);
    shiXianLayoutView = null;
    shenHeLayoutView.setOnClickListener(null);
    shenHeLayoutView = null;
    chuanYueLayoutView.setOnClickListener(null);
    chuanYueLayoutView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
