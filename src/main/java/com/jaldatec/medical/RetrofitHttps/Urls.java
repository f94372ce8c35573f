/*
 * Holds the addresses the app reaches: a base for API calls, a base for uploaded images, and
 * relative endpoint paths grouped by feature. BASE_URL and BaseImg are plain static fields that
 * start out equal to the final BASE_URL1 and BaseImg1 and can be reassigned while the app runs.
 * Endpoint paths carry no leading slash and the bases end with one, so base plus path gives a full
 * address with one slash between them.
 */
package com.jaldatec.medical.RetrofitHttps;

public class Urls {
    //选择的环境
    public static int BASE_CHOOSE=-1;
    //正式
    public static final String BASE_URL1="https://server.example/app/app/";
    /**
     * Image paths from the server are appended to this root; it ends with a slash, so the appended
     * path needs none.
     */
    public static final String BaseImg1="https://server.example/uploads/";
    //当前使用
    public static String BASE_URL=BASE_URL1;
    /**
     * BaseImg is read at each use: OrganizationChildrenAdapter builds every avatar address from
     * it, so reassigning it affects rows bound after the change. Being non-final, it and BASE_URL
     * are not inlined into callers the way the final constants below are.
     */
    public static String BaseImg=BaseImg1;
    //备用
    public static String BASE_URL2="";
    /**
     * The alternate pair is non-final like the current pair, so it can be set at runtime and
     * copied into BASE_URL and BaseImg.
     */
    public static String BaseImg2="";
    //------------------------------------------//
    /*验证码（完成）：user/get/verification/code
     *忘记密码（完成）：user/forget/password
     *获取当前用户信息（完成）：user/view/user/profile
     *修改当前用户信息（完成）：user/update/user/profile
     *修改当前用户密码（完成）：user/change/user/password
     * */
    public static final String getcode="user/get/verification/code";
    /**
     * Names do not mirror paths: password holds the forgotten-password path and userpassword the
     * change-password path.
     */
    public static final String password="user/forget/password";
    public static final String getprofile="user/view/user/profile";
    public static final String setprofile="user/update/user/profile";
    public static final String userpassword="user/change/user/password";
    //------------------------------------------//
    /*学校通知列表（完成）：campuscn/view/hot/news
     * * */
    public static final String hotNews="campuscn/view/hot/news";
    //------------------------------------------//
    /*组织结构（完成）：message/organization/structure/display
     * 显示平台公告信息（完成）：message/display/platform/announcement/information
     * 公告信息（完成）：complex/application/app/display/notification/announcement
     * 显示和发布任务（完成）：complex/application/app/shows/and/issues/tasks
     * 改变任务状态（完成）：complex/application/change/task/status
     * */
    public static final String display="message/organization/structure/display";
    /**
     * These paths split between the message/ and complex/application/ prefixes; anndetails and
     * announce further down cover one notice's details and publishing.
     */
    public static final String information="message/display/platform/announcement/information";
    public static final String announcement="complex/application/app/display/notification/announcement";
    public static final String issuesTasks="complex/application/app/shows/and/issues/tasks";
    public static final String taskStatus="complex/application/change/task/status";
    //------------------------------------------//
    /*管理员登录（完成）： user/app/login
     * 获取当前用户拥有的操作权限（完成）：user/have/operation/authority
     * */
    public static final String Login="user/app/login";
    /**
     * Login and authority share the user/ prefix with the profile paths above and the function
     * paths below.
     */
    public static final String authority="user/have/operation/authority";
    //------------------------------------------//
    /*获取预警信息（完成）：face/app/gets/the/list/alarm/information
     * * */
    public static final String warnning="face/app/gets/the/list/alarm/information";
    //------------------------------------------//
    /*获取一键报警信息列表（完成）：security/things/view/alarm/records
     * 一键报警信息记录（完成）：security/things/one/key/alarm/insert/record
     * 统计数据（完成）：safe/account/patrol/statistics
     * */
    public static final String alarmRecords="security/things/view/alarm/records";
    /**
     * insertRecord shares security/things with alarmRecords but ends in insert/record.
     */
    public static final String insertRecord="security/things/one/key/alarm/insert/record";
    /**
     * statisticsDay points at safe/account/patrol/statistics, while statistics further down points
     * at safe/manage/patrol/statistics, so pick by path, not by name.
     */
    public static final String statisticsDay="safe/account/patrol/statistics";
    //------------------------------------------//
    /*回访界面（完成）：access/control/individual/visitor/record/details，参数返回的
     * 回访按钮（完成）： access/control/add/access/record，参数返回的
     * 访客登记表（完成）：access/control/app/view/visitor/records
     * */
    public static final String visitorDetails="access/control/individual/visitor/record/details";
    /**
     * accessRecords holds the add-record path and visitorRecords the view path; both share
     * access/control with the attendance and appointment paths.
     */
    public static final String accessRecords="access/control/add/access/record";
    public static final String visitorRecords="access/control/app/view/visitor/records";
    //------------------------------------------//
    /*获取APP最新的安装文件（完成）app/get/the/latest/android/installation/package
     * 获取消息助手消息（完成）app/get/message/assistant/message
     * */
    public static final String getVersion="app/get/the/latest/android/installation/package";
    /**
     * getVersion and message both start with app/, which is joined after the base's own path.
     */
    public static final String message="app/get/message/assistant/message";
     //事故
    public static final String accident="safe/manage/accident";
    /**
     * The accident paths all extend safe/manage/accident; processAdd maps to close/add, not
     * process/add.
     */
    public static final String accidentAdd="safe/manage/accident/add";
    public static final String reveal="safe/manage/accident/reveal";
    public static final String process="safe/manage/accident/process";
    public static final String processAdd="safe/manage/accident/close/add";
    public static final String processEdit="safe/manage/accident/process/edit";
    //考勤记录
    public static final String attendanceRecord="access/control/attendance/record";
    /**
     * The attendance paths extend access/control/attendance/record, as do inTimeAdd and outTimeAdd
     * further down.
     */
    public static final String attendanceStatistics="access/control/attendance/record/statistics";
    public static final String recordInfo="access/control/attendance/record/info";
    public static final String statusTimer="access/control/attendance/record/status/timer";
    //通知公告
    public static final String anndetails="complex/application/view/notification/announcement/details";
    /**
     * announce is the publishing path, paired with anndetails for reading a single notice.
     */
    public static final String announce="complex/application/make/an/announcement";
    /**
     * The hazard paths up to treatment use hazard/management/hidden/danger except hiddenDangers,
     * which uses report/hidden/dangers; acceptance further down joins this family.
     */
    public static final String assignment="hazard/management/hidden/danger/assignment";
    public static final String dangerDisplay="hazard/management/hidden/danger/display";
    public static final String hiddenDangers="hazard/management/report/hidden/dangers";
    public static final String treatment="hazard/management/hidden/danger/treatment";
    //巡查记录
    public static final String stg="safe/manage/patrol/record/details/stg";
    /**
     * The patrol record paths share safe/manage/patrol/record; stg is the details path with one
     * extra segment.
     */
    public static final String record_list="safe/manage/patrol/record/list";
    public static final String record_details="safe/manage/patrol/record/details";
    public static final String record_Me="safe/manage/patrol/record/me";
    public static final String record_statistics="safe/manage/patrol/record/statistics";
    public static final String record_operate="safe/manage/patrol/record/operate";
    //主播室的新 接口
    public static final String radiodestory="safe/iot/voice/file/session/destory";
    /**
     * The voice session paths share safe/iot, with radioplay setting prog and radiostat setting
     * stat on a created session.
     */
    public static final String radiosystem="safe/iot/voice/system";
    public static final String radioplay="safe/iot//voice/file/session/set/prog";
    public static final String radiostat="safe/iot/voice/file/session/set/stat";
    public static final String radiocreate="safe/iot/voice/file/session/create";

    /**
     * The live paths share safe/iot/live; the patrol statistics after them move to
     * safe/manage/patrol.
     */
    public static final String addressInfo="safe/iot/live/address/info";
    public static final String startLive="safe/iot/live/start";
    public static final String liveList="safe/iot/live/list";
    /**
     * statistics_status, statistics_user and statistics_month extend statistics/month, and
     * statistics_day extends statistics/day, so each is a separate endpoint from the base
     * statistics path.
     */
    public static final String statistics="safe/manage/patrol/statistics";
    public static final String statistics_status="safe/manage/patrol/statistics/month/status";
    public static final String statistics_user="safe/manage/patrol/statistics/month/user";
    public static final String statistics_month="safe/manage/patrol/statistics/month";
    public static final String statistics_day="safe/manage/patrol/statistics/day";
    /**
     * shoutstart and shoutstop are a start and stop pair on the same real-time voice prefix.
     */
    public static final String shoutstart="safe/iot/voice/real/paly/start";
    public static final String shoutstop="safe/iot/voice/real/paly/stop";
    /**
     * modules, function, addFunction and deleFunction form the user function set under user/.
     */
    public static final String modules="user/return/all/functional/modules";
    public static final String function="user/show/my/function";
    public static final String addFunction="user/new/user/function";
    /**
     * recordadd and recordAdd near the end are different constants, since Java names are
     * case-sensitive: this one adds a sound recording, the other edits a drill plan record.
     */
    public static final String recordadd="safe/iot/voice/sound/recording/add";
    public static final String recording="safe/iot/voice/sound/recording";
    /**
     * getrecording holds the same path as recording, so changing one leaves code using the other
     * on the old path.
     */
    public static final String getrecording="safe/iot/voice/sound/recording";
    public static final String recorddel="safe/iot//voice/sound/recording/del";
    public static final String deleFunction="user/delete/user/function";
    public static final String partition="safe/iot/voice/partition/info";
    public static final String recordedit="safe/iot/voice/sound/recording/name/edit";
    /**
     * The drill paths share safe/iot/drill/plan; recordAdd, recordEdit and drillRecord near the
     * end belong to the same family.
     */
    public static final String contentAdd="safe/iot/drill/plan/record/content/add";
    public static final String drillAdd="safe/iot/drill/plan/record/add";
    public static final String drillInfo="safe/iot/drill/plan/info";
    public static final String drillPlans="safe/iot/drill/plans";


    /**
     * teamLeader is the one path here that starts with school/.
     */
    public static final String teamLeader="school/get/security/team/leader";
    /**
     * Risk paths split between risk/riskIdentify for identification and risk/riskAudit, further
     * down, for audit records.
     */
    public static final String riskadd="risk/riskIdentify/add";
    public static final String riskIdentifyedit="risk/riskIdentify/edit";
    public static final String riskIdentify="risk/riskIdentify";
    public static final String riskIdenmodel="risk/riskIdentify/model";
    public static final String riskType="risk/type";
    /**
     * writtenAdd and recordspeech go to the safe/iot/voice service like the radio paths, one for
     * text and one for short speech.
     */
    public static final String writtenAdd="safe/iot/voice/text/paly";
    public static final String recordspeech="safe/iot/voice/short/voice/speech";

    /**
     * The four knowledge paths share the safeeducation/ prefix.
     */
    public static final String knowledgeSubcategory="safeeducation/get/app/security/knowledge/subcategory";
    public static final String knowledgeDisplaydata="safeeducation/app/security/knowledge/classification/displaydata";
    public static final String knowledgeDisplay="safeeducation/app/security/knowledge/display";
    public static final String knowledgeDetails="safeeducation/app/security/knowledge/details";
    /**
     * statisticsSchool, statisticsSpecial and statisticsRisk all sit under safe/account/, like
     * statisticsDay and examine.
     */
    public static final String statisticsSchool="safe/account/notice/statistics";
    /**
     * hazardDanger, processorDanger and isDangersMember, with userPush, updateInsertthe and
     * classifyByschoolId below, start with Holiday/; the capital H is part of the path string.
     */
    public static final String hazardDanger="Holiday/get/the/person/responsible/for/the/hazard";
    public static final String processorDanger="Holiday/get/the/list/of/processors";
    public static final String isDangersMember="Holiday/determine/whether/you/are/member";
    public static final String acceptance="hazard/management/hidden/danger/acceptance";
    /**
     * The special inspection paths share safe/manage/special/inspection, with the per-school ones
     * extending inspection/school.
     */
    public static final String statisticsSpecial="safe/account/special/inspection/statistics";
    public static final String inspectionSchool="safe/manage/special/inspection/school";
    public static final String inspectionDetails="safe/manage/special/inspection/school/details";
    public static final String inspectionEdit="safe/manage/special/inspection/school/status/edit";
    /**
     * investigationOperate uses option/record/operate, while investigationEdit and
     * investigationRecord below use record without option.
     */
    public static final String investigationOperate="safe/manage/investigation/option/record/operate";
    //考勤提交与更新
    public static final String statisticsRisk="safe/account/hidden/trouble/statistics";
    /**
     * inTimeAdd and outTimeAdd differ only in the inTime and outTime segments.
     */
    public static final String inTimeAdd="access/control/attendance/record/inTime/add";
    public static final String outTimeAdd="access/control/attendance/record/outTime/add";
    public static final String userPush="Holiday/hidden/danger/warning";
    public static final String updateInsertthe="Holiday/updateInsertthe";
    public static final String classifyByschoolId="Holiday/hiddendangerclassifyByschoolId";
    /**
     * riskedit and riskinfo both target risk/riskAudit/info, one with edit appended.
     */
    public static final String riskedit="risk/riskAudit/info/edit";
    public static final String riskmodel="risk/riskAudit/model";
    public static final String riskinfo="risk/riskAudit/info";
    public static final String modeledit="risk/riskIdentify/model/edit";
    /**
     * upload is the one path under file/.
     */
    public static final String upload="file/upload";

//报告
    public static final String report_add="safe/manage/duty/report/add";
    /**
     * info shares safe/manage/duty/report with report_add, while examine sits under safe/account.
     */
    public static final String info="safe/manage/duty/report/info";
    public static final String examine="safe/account/safe/report/examine";

    /**
     * The appointment paths sit under access/control next to the visitor and attendance paths.
     */
    public static final String cancelAppointment="access/control/cancel/appointment";
    public static final String interviewees="access/control/app/getsthe/database/interviewees";

    public static final String confirmAppointment="access/control/confirm/appointment";

    public static final String investigationEdit="safe/manage/investigation/record/status/edit";
    /**
     * recordAdd holds the drill plan record edit path and recordEdit the plan status edit path, so
     * pick by path, not by name.
     */
    public static final String recordAdd="safe/iot/drill/plan/record/edit";
    public static final String recordEdit="safe/iot/drill/plan/status/edit";
    public static final String investigationDetails="safe/manage/investigation/details";
    public static final String investigationRecord="safe/manage/investigation/record";
    /**
     * drillRecord is the prefix that recordAdd extends with edit.
     */
    public static final String drillRecord="safe/iot/drill/plan/record";




}
