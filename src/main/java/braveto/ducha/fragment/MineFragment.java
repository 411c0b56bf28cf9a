/*
 * Shows the signed-in user's profile page and lets the user replace the avatar. When the activity
 * is ready, the user is loaded from the application, the fetch through getUserInfo starts, and
 * rows are shown or hidden by the user's role. A registered broadcast receiver runs that fetch
 * again when task broadcasts arrive. Tapping the avatar runs a fixed chain: pick or shoot and crop
 * a picture into touXiangUrl, upload it on BosThread, pass the result through mHandler to the main
 * thread, then post the new key in reportPhoto. The shared fields touXiangUrl, imageBosKey and
 * mDialog carry state between those steps.
 */
package braveto.ducha.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.activity.LearnPlaceActivity;
import braveto.ducha.activity.MyFinishActivity;
import braveto.ducha.activity.SettingActivity;
import braveto.ducha.activity.UpOrDownActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.UpdateUserInfoBean;
import braveto.ducha.entity.UserInfoBean;
import braveto.ducha.popup.PhotoPopupWindow;
import braveto.ducha.utils.Bos;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.NetUtil;
import braveto.ducha.utils.RoundImageView;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Extends TakePhotoFragment so that getTakePhoto, takeSuccess and takeFail are wired to the crop
 * flow, and handles its own row clicks.
 */
public class MineFragment extends TakePhotoFragment implements View.OnClickListener{

    /**
     * Root of the inflated layout; it also anchors the photo popup in chooseMyImage.
     */
    private View mView;
    private RoundImageView roundImageView;//头像
    private TextView titleTv;
    private TextView nameTv;//姓名
    private TextView phoneTv;//手机号
    private TextView danWeiTv;//单位
    private TextView zhiWeiTv;//职位
    private TextView daiBanNumTv;//待办件数
    private Context context;
    private RelativeLayout reportLayout,downLayout;
    private LinearLayout reportLine;
    private RelativeLayout daiBanLayout;
    /**
     * Upload progress dialog, separate from the per-request dialog in getUserInfo. It is shown in
     * takeSuccess and dismissed when the upload fails in mHandler or when reportPhoto's request
     * ends.
     */
    private LoadingDailog mDialog;
    /**
     * Local path of the crop target. chooseMyImage rebuilds it on every avatar tap, and the upload
     * and success display read it later, so a new tap replaces the file they use.
     */
    private String touXiangUrl = "";
    /**
     * Set on the upload thread before message 1 is sent and read by reportPhoto on the handler's
     * thread.
     */
    private String imageBosKey = "";//图片在百度云bos上的名称

    /**
     * Read from the application in onActivityCreated; the receiver uses it to reload the profile.
     */
    private LoginBeanData.LoginData.LoginUser loginUser;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing false lets the fragment manager attach the view to the container.
        mView = inflater.inflate(R.layout.fragment_mine,container,false);
        daiBanNumTv = (TextView) mView.findViewById(R.id.daiBanNumTv);
        reportLine = (LinearLayout) mView.findViewById(R.id.reportLine);
        titleTv = (TextView) mView.findViewById(R.id.titleTv);
        nameTv = (TextView) mView.findViewById(R.id.nameTv);
        phoneTv = (TextView) mView.findViewById(R.id.phoneTv);
        danWeiTv = (TextView) mView.findViewById(R.id.danWeiTv);
        zhiWeiTv = (TextView) mView.findViewById(R.id.zhiWeiTv);
        roundImageView = (RoundImageView) mView.findViewById(R.id.mIv);
        reportLayout = (RelativeLayout) mView.findViewById(R.id.reportLayout);
        daiBanLayout = (RelativeLayout) mView.findViewById(R.id.daiBanLayout);
        reportLayout.setOnClickListener(this);
        downLayout = (RelativeLayout) mView.findViewById(R.id.downLayout);
        downLayout.setOnClickListener(this);
        mView.findViewById(R.id.doneLayout).setOnClickListener(this);
        mView.findViewById(R.id.finishLayout).setOnClickListener(this);
        mView.findViewById(R.id.settingLayout).setOnClickListener(this);
        mView.findViewById(R.id.daiBanLayout).setOnClickListener(this);
        roundImageView.setOnClickListener(this);
        // These defaults hold until onActivityCreated applies the role and the later fixed hiding.
        reportLayout.setVisibility(View.VISIBLE);
        downLayout.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This is cached for the settings intent, for building the upload dialog and for the
        // upload itself, which may end after the fragment has left. It is null until this
        // callback runs.
        context = getActivity();

        // Pushes the title below the status bar; this needs the activity, so it is done here and
        // not in onCreateView.
        int statusBarHeight = NetUtil.myStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleTv.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        titleTv.setLayoutParams(layoutParams);

        loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null){
            Log.i("MineFragment","id>>>>>>>"+loginUser.getId());

            getUserInfo(loginUser.getId());

            // Only downLayout's final state depends on the role: for example "leader" or
            // "inspector" show it, while "confidential", "secretary" or any other non-empty value
            // hide it. A null or empty role keeps it hidden, and the report row is hidden
            // afterwards for every role.
            String inspector = loginUser.getInspector();
            if (inspector != null && !inspector.equals("")){
                if (inspector.equals("leader")){
                    reportLine.setVisibility(View.GONE);
                    reportLayout.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);
                }else if (inspector.equals("inspector")){
                    reportLayout.setVisibility(View.VISIBLE);
                    downLayout.setVisibility(View.VISIBLE);
                }else if (inspector.equals("confidential")){
                    reportLine.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    reportLayout.setVisibility(View.GONE);
                }else if (inspector.equals("secretary")){
                    reportLine.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    reportLayout.setVisibility(View.GONE);
                }else {
                    reportLine.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    reportLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Back can cancel the dialog, but the next line turns off cancelling by touching outside,
        // which overrides setCancelOutside(true).
        mDialog = new LoadingDailog.Builder(context)
                .setMessage("头像上传中...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        mDialog.setCanceledOnTouchOutside(false);
        // Registered on the host activity and removed in onDestroy, so the receiver lives from
        // here until the fragment is destroyed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("task_up_or_down_success");
        intentFilter.addAction("task_operation_success");
        intentFilter.addAction("j_push_task_info");
        getActivity().registerReceiver(mReceiver,new IntentFilter(intentFilter));
        // Runs after the role branches, so the report row and its divider end up hidden no matter
        // which role matched.
        reportLine.setVisibility(View.GONE);
        reportLayout.setVisibility(View.GONE);
    }

    /**
     * Any of the listed task actions triggers a full profile reload, which also refreshes the
     * pending count badge.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction()!= null){
                String action = intent.getAction();
                if (action.equals("task_up_or_down_success")||
                        action.equals("task_operation_success")||
                        action.equals("j_push_task_info")||
                        action.equals("j_push_has_read_receiver")){
                    // loginUser is only assigned when the application had a user when the
                    // fragment was created; without one there is no profile to reload.
                    if (loginUser != null) {
                        getUserInfo(loginUser.getId());
                    }
                }
            }
        }
    };

    /**
     * Posts the id to the user info endpoint and fills the profile views from the reply. Each call
     * shows its own loading dialog, so overlapping broadcasts can stack several dialogs.
     */
    private void getUserInfo(String id){
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(getActivity(),"加载中...");
        mDialog.show();
        OkHttpUtils
                .post()
                .url(Constants.user_info_url)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("MineFragment","error>>>>>>>"+e.getMessage());
                        // When the activity is gone the local dialog is not dismissed.
                        if (getActivity() == null) {
                            return;
                        }
                        mDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MineFragment","response>>>>>>>"+response);
                        // A reply that arrives after the fragment has left its activity is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // The reply is mapped to UserInfoBean; a status of 401 means the session
                        // has ended.
                        UserInfoBean userInfoBean = GsonUtil.getMyJson(response, UserInfoBean.class);
                        if (userInfoBean.getStatus() == 401){
                            ToastUtil.warning(getActivity(),getResources().getString(R.string.session_out));
                            // Signs out through the main screen, skipping the view updates; the
                            // dialog is still dismissed below.
                            Tools.signOutFromMain(getActivity());
                        }else {
                            LoginBeanData.LoginData.LoginUser data = userInfoBean.getData();
                            if (data != null){
                                nameTv.setText(data.getName());
                                phoneTv.setText(data.getPhone());
                                danWeiTv.setText(data.getDeptName());

                                String post = data.getPost();
                                // An empty or missing post leaves the job title's existing text
                                // unchanged.
                                if (post != null && !post.equals("")){
                                    zhiWeiTv.setText(post);
                                }

                                String avatarUrl = data.getAvatarUrl();
                                // Without an avatar URL the image view keeps whatever it showed
                                // before.
                                if (avatarUrl != null && !avatarUrl.equals("")){
                                    Glide.with(getActivity())
                                            .load(avatarUrl)
                                            .placeholder(R.mipmap.icon_word)
                                            .into(roundImageView);
                                }
                                String reportCount = data.getReportCount();
                                // Shows the badge only for a real count, for example "3" shows 3
                                // while "0" or "" hide it. INVISIBLE keeps the badge's space in
                                // the layout.
                                if (reportCount != null && !reportCount.equals("") && !reportCount.equals("0")){
                                    daiBanNumTv.setVisibility(View.VISIBLE);
                                    daiBanNumTv.setText(reportCount);
                                }else {
                                    daiBanNumTv.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        mDialog.dismiss();
                    }
                });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each row opens its screen; the two UpOrDownActivity rows differ only in the fromString
        // extra.
        switch (v.getId()){
            //待办
            case R.id.daiBanLayout:
                startActivity(new Intent(getActivity(),LearnPlaceActivity.class).putExtra("fromString","ReportDaiBan"));
                break;
            //上报
            case R.id.reportLayout:
                startActivity(new Intent(getActivity(),UpOrDownActivity.class).putExtra("fromString","Report"));
                break;
            //下发
            case R.id.downLayout:
                startActivity(new Intent(getActivity(),UpOrDownActivity.class).putExtra("fromString","Down"));
                break;
            //已办
            case R.id.doneLayout:
                startActivity(new Intent(getActivity(),MyFinishActivity.class));
                break;
            //设置
            case R.id.settingLayout:
                // The scene transition options need API 21, which is why NewApi is suppressed on
                // this method.
                startActivity(new Intent(context, SettingActivity.class),ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                break;
            //上传头像
            case R.id.mIv:
                chooseMyImage();
                break;
        }
    }

    /**
     * 选择头像图片
     */
    private void chooseMyImage(){

        final TakePhoto takePhoto = getTakePhoto();
        // Each tap gets a new file named by the current time in milliseconds, so earlier crops are
        // not overwritten.
        touXiangUrl = Constants.myPhotoPath + "/"+System.currentTimeMillis()+".png";
        File myPhotoFile = new File(touXiangUrl);
        // Creates the photo directory on first use so the crop has somewhere to write.
        if (!myPhotoFile.getParentFile().exists()){
            myPhotoFile.getParentFile().mkdirs();
        }

        final Uri myPhotoUri = Uri.fromFile(myPhotoFile);

        // Forces a square crop and uses the library's own crop screen instead of a system one.
        final CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();

        PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(getActivity(),"MineFragment");
        photoPopupWindow.showPopupWindow(mView);
        photoPopupWindow.setOnClickPopupItemListener(new PhotoPopupWindow.PopupItemClickViewListen() {
            @Override
            public void clickPopupItem(View view) {
                switch (view.getId()){
                    case R.id.takePhotoLayout:
                        // Camera and gallery both crop into the same myPhotoUri, so takeSuccess
                        // can rely on touXiangUrl whichever was chosen.
                        takePhoto.onPickFromCaptureWithCrop(myPhotoUri,options);
                        break;
                    case R.id.xiangCeLayout:
                        takePhoto.onPickFromGalleryWithCrop(myPhotoUri,options);
                        break;
                }
            }

            // Tapping outside the items does nothing.
            @Override
            public void clickPopupOtherView() {

            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // The result object is only logged; the upload reads the file from touXiangUrl.
        super.takeSuccess(result);

        mDialog.show();
        Log.i("TakePhoto","result>>>>>>>>"+result);
        // The upload blocks on the network, so it runs on its own thread rather than the main
        // thread.
        new Thread(new BosThread()).start();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

        Log.i("TakePhoto","error>>>>>>>>"+msg);
    }

    /**
     * Uploads the cropped file under a new UUID name. Message 1 sends the new key through
     * reportPhoto; message 2 tells of a failed upload. Either way the dialog gets dismissed, unless
     * the fragment has left its activity by then.
     */
    public class BosThread implements Runnable{

        @Override
        public void run() {
            // The remote name is a fresh UUID and not the local timestamp name, so each upload
            // gets a new key.
            String photo_ContentName = Tools.getMyUUID() + ".png";
            Log.i("reportPhoto","photo_ContentName = "+photo_ContentName);
            Bos bos = new Bos("YOUR_BOS_ACCESS_KEY","YOUR_BOS_SECRET_KEY","bj.bcebos.com");
            if (bos.upLoadFile(context, "td-workflow-files",photo_ContentName,
                    new File(touXiangUrl),"image/png")){
                // The key is stored before the message is sent, so reportPhoto reads the new
                // value.
                imageBosKey = photo_ContentName;
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // No activity check is needed here, because reportPhoto's callbacks do their own.
                reportPhoto();
            } else if (msg.what == 2){
                if (getActivity() == null) {
                    return;
                }
                mDialog.dismiss();
                ToastUtil.warning(getActivity(),"头像上传失败!");
            }
        }
    };

    /**
     * 上传头像
     */
    private void reportPhoto(){

        // With no signed-in user the request goes out with an empty id.
        String userId = "";
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null){
            userId = loginUser.getId();
        }
        Log.i("reportPhoto","userId>>>>>>>>"+userId);
        Log.i("reportPhoto","imageBosKey>>>>>>>>"+imageBosKey);
        // The user id and uploaded key are sent as a JSON body, not form params.
        UpdateUserInfoBean updateUserInfoBean = new UpdateUserInfoBean(userId,imageBosKey);
        Gson gson = new Gson();
        String request = gson.toJson(updateUserInfoBean);

        OkHttpUtils
                .postString()
                .url(Constants.update_user_info_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("reportPhoto","error>>>>>>>>"+e.getMessage());
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.warning(getActivity(),"头像上传失败!");
                        mDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("reportPhoto","response>>>>>>>>"+response);
                        // The profile is updated either way; the screen is left alone once the
                        // fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // Only status 200 counts as success; any other status or an
                            // unparseable body shows the failure toast, and the dialog is
                            // dismissed in every case.
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            if (status == 200){
                                // Shows the local cropped file right away instead of fetching the
                                // uploaded image.
                                Glide.with(getActivity()).load(new File(touXiangUrl)).into(roundImageView);
                                ToastUtil.warning(getActivity(),"头像上传成功!");
                            }else {
                                ToastUtil.warning(getActivity(),"头像上传失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(getActivity(),"头像上传失败!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onActivityCreated.
        getActivity().unregisterReceiver(mReceiver);
    }
}
