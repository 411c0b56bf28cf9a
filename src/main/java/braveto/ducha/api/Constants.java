/*
 * Holds the app-wide static configuration: server endpoint URLs, the display titles of the work
 * modules, and local storage folders. Every URL is built by appending a path to baseUrl, which
 * comes from the JVM system property "ducha.baseUrl" or a default. All of this happens once, when
 * the class is initialized. The fields are public and non-final, so any code can reassign them at
 * runtime. Reassigning baseUrl later does not change URLs that were already built.
 */
package braveto.ducha.api;

import android.os.Environment;

public class Constants {

    /**
     * Public and non-final, so any class can read or flip this switch at runtime.
     */
    public static boolean isLog=true;
    private static String baseUrl = System.getProperty("ducha.baseUrl", "http://server.example/duch");

    /**
     * Static initializers run in textual order, so baseUrl must stay declared above these fields.
     * If it were declared below, each URL would start with "null".
     */
    public static String give_push_id=baseUrl+"/server/client/save";
    /**
     * Used by ApiMethod.loginInMain as the target of the JSON POST.
     */
    public static String login_url=baseUrl+"/index/login";             //登录
    public static String logout_url=baseUrl+"/index/logout";           //登出
    public static String update_user_info_url=baseUrl+"/server/user/save";          //修改用户资料
    public static String update_password_url=baseUrl+"/server/user/updatePwd";      //修改密码
    /**
     * The three search endpoints differ only in their paths: search/list, search/piece and
     * deptwork/piece.
     */
    public static String search_task_url=baseUrl+"/server/search/list";             //模块搜索待办
    public static String search_task_url2=baseUrl+"/server/search/piece";             //模块搜索已办
    public static String search_task_url3=baseUrl+"/server/deptwork/piece";             //模块搜索部门任务已办
    public static String card_info_url=baseUrl+"/server/work/findBacklog";          //工作卡片
    public static String need_todo_url=baseUrl+"/server/work/page";                 //待办事项(需要自己来处理的)
    public static String need_todo_url2=baseUrl+"/server/deptwork/page";                 //部门已办
    /**
     * ducha_url and ducha_url2 share a label but point at different paths, baseWork/heeler and
     * combine/get, so the label alone does not tell which one to use.
     */
    public static String ducha_url=baseUrl+"/server/baseWork/heeler";               //督查模块数据
    public static String ducha_url2=baseUrl+"/server/combine/get";                   //督查模块数据
    public static String message_info_url=baseUrl+"/server/pushRecord/findByPage";  //提醒个数模块
    public static String message_has_read_url=baseUrl+"/server/pushRecord/updateToRead";  //模块设为已读
    public static String message_no_read_url=baseUrl+"/server/pushRecord/unreadNoticeCount";//未读提醒
    public static String notification_url=baseUrl+"/server/copy/find";              //通知模块
    public static String learn_place_url=baseUrl+"/server/study/findFileByPage";    //学习园地
    public static String notice_url=baseUrl+"/server/notice/findByPage";              //通知公告
    public static String notice_details_url=baseUrl+"/server/notice/findById";              //通知详情
    public static String project_state_url=baseUrl+"/server/category/findByParentId";//项目进度
    public static String task_source_url=baseUrl+"/server/dataDic/taskSource";       //任务来源
    public static String report_commit_url=baseUrl+"/server/report/save";           //问题上报任务提交
    public static String add_people_url=baseUrl+"/server/modelUser/findGroups";    //模块选成员
    /**
     * The "2" variant reads department users instead of model groups. The two are separate
     * endpoints, not aliases.
     */
    public static String add_people_url2=baseUrl+"/server/department/findDepartUsers";    //模块选成员(加办)
    public static String choose_department_url=baseUrl+"/server/department/findUserId";  //选择部门
    public static String search_people_url=baseUrl+"/server/department/findOnUsers";  //履职部门履职人员
    public static String down_task_url=baseUrl+"/server/downTask/save";               //任务下发提交
    public static String down_task_choose_dept_url=baseUrl+"/server/department/findNextDept";               //选择下级部门
    public static String user_info_url=baseUrl+"/server/user/info";                 //用户资料

    public static String report_list_url=baseUrl+"/server/report/findByMe";               //问题上报-list
    public static String down_list_url=baseUrl+"/server/downTask/findByMe";               //任务下发-list
    public static String report_details_url=baseUrl+"/server/report/findById";            //问题上报-详情
    public static String down_details_url=baseUrl+"/server/downTask/findById";            //任务下发-详情
    public static String my_task_finish=baseUrl+"/server/work/findMyDoing";              //我的任务办结
    public static String task_down_url=baseUrl+"/server/act/operatingAll";               //我下发的任务

    public static String task_report_url=baseUrl+"/server/act/operatingReportAll";       //任务上报

    public static String work_report_details_url=baseUrl+"/server/upReport/find";       //上报任务详情

    public static String work_report_record_url=baseUrl+"/server/record/findPath";          //上报操作记录

    public static String task_copy_url=baseUrl+"/server/workLine/operatingAll";         //办理中的会报、抄送的详情

    public static String hui_bao_copy_url=baseUrl+"/server/upReport/save";         //会报办结-加办

    /**
     * Differs from hui_bao_copy_url only by the "/v2" segment in the path.
     */
    public static String new_hui_bao_copy_url=baseUrl+"/server/upReport/v2/save";         //会报办结-加办-部门分开

    public static String duCha_chengBan_url=baseUrl+"/server/department/findDept";         //督查承办单位

    /**
     * The duBan_ statistics URLs all sit under /server/count except duBan_Categoryl_all_url, which
     * goes to /server/combine.
     */
    public static String duBan_All_url=baseUrl+"/server/count/form";         //督办统计--所有成员报表

    public static String duBan_Dept_url=baseUrl+"/server/count/dept";         //督办统计--部门报表

    public static String duBan_Categoryl_url=baseUrl+"/server/count/category";         //督办统计--重点督办/工作要求报表

    public static String duBan_Categoryl_all_url=baseUrl+"/server/combine/getCondition";         //督办统计--重点督办/工作要求报表(所有)

    public static String save_approve_url=baseUrl+"/server/fileWork/save";                  //办理文件
    public static String approve_process_list_url=baseUrl+"/server/fileWork/process";        //待办list
    public static String approve_finish_list_url=baseUrl+"/server/fileWork/fileEnd";        //已办list
    public static String approve_details_url=baseUrl+"/server/fileWork/findId";              //待办details
    public static String approve_commit_url=baseUrl+"/server/fileWork/undertakeSave";       //文件上报即经办
    public static String approve_edit_url=baseUrl+"/server/fileWork/edit";                  //可修改文件上报
    public static String approve_finish_url=baseUrl+"/server/fileWorkLine/operatingAll";    //文件已办结
    public static String approve_daiban_url=baseUrl+"/server/fileWork/findFileWork";        //传阅待办
    public static String approve_huibao_url=baseUrl+"/server/fileWork/findResult";          //传阅会报
    public static String approve_history_url=baseUrl+"/server/fileWork/findTrajectory";     //传阅办理记录
    public static String approve_get_people_url=baseUrl+"/server/fileWork/findDept";        //传阅提交-选部门
    public static String approve_get_jingban_people_url=baseUrl+"/server/department/findUserIdFile";        //传阅提交-获取经办人
    public static String approve_search_people_url=baseUrl+"/server/fileWork/findAll";      //传阅提交-搜索经办人
    public static String duban_list_url=baseUrl+"/server/count/formList";                   //督办list



    /**
     * These two endpoints carry no label; the paths are all that identify them: a title lookup on
     * baseWork and the task-type dictionary.
     */
    public static String down_task_look_url=baseUrl+"/server/baseWork/findByTitle";
    public static String down_task_dic_url=baseUrl+"/server/dataDic/taskType";



    public static String matter_approve_page=baseUrl+"/server/process-task/page";                 //待办事项或者办结事项
    /**
     * Endpoints under /wechat use the same baseUrl as the /server ones, so one property override
     * moves both groups.
     */
    public static String problemComplaint_comment_page=baseUrl+"/wechat/problemComplaint/comment-page";                 //督查评论
    public static String duch_upReport=baseUrl+"/server/upReport/info";
    public static String problemComplaint_comment_info=baseUrl+"/wechat/problemComplaint/comment-info";                 //个体评论
    public static String problemComplaintfocus_on=baseUrl+"/wechat/problemComplaint/focus-on";
    public static String problemComplaint_findBaseWorkById=baseUrl+"/wechat/problemComplaint/findBaseWorkById";
    public static String process_task_apply=baseUrl+"/server/process-task/apply";                 //文件选择事项
    public static String process_task_back=baseUrl+"/server/process-task/back";                 //退回选择事项
    public static String process_task_processInfo=baseUrl+"/server/process-task/processInfo";                 //获取模板表单
    public static String integral_getAllDept=baseUrl+"/server/integral/getAllDept";                 //积分部门
    public static String integral_page=baseUrl+"/server/integral/page";                 //积分分页



    /**
     * workStr1 through workStr10 are plain display strings for ten module titles. Nothing in this
     * class links them to the URLs above.
     */
    public static String workStr1="问题上报";
    public static String workStr2="抄送通知";
    public static String workStr3="任务下发";
    public static String workStr4="学习园地";
    public static String workStr5="督办统计";
    public static String workStr6="文件批办";
    public static String workStr7="批办查询";
    public static String workStr8="领导批示";
    public static String workStr9="任务审批";
    public static String workStr10="积分统计";

    /**
     * Concatenating the File returned by getExternalStorageDirectory uses its path string. If that
     * directory is "/sdcard", this field becomes "/sdcard/tencent/MicroMsg/Download".
     */
    public static String weChatDownLoadPath=Environment.getExternalStorageDirectory()+"/tencent/MicroMsg/Download";
    /**
     * myPhonePath is the root of the photo, video and file folders below. They are computed from
     * it once, during initialization, so reassigning it later does not move them.
     */
    public static String myPhonePath=Environment.getExternalStorageDirectory()+"/EnvironmentalInfo";
    public static String myPhotoPath=myPhonePath+"/EnvironmentalPhoto";
    public static String myVideoPath=myPhonePath+"/EnvironmentalVideo";
    public static String myFilePath=myPhonePath+"/EnvironmentalFile";


}
