/*
 * Declares the app's client-side HTTP API for Retrofit, which builds an implementation where each
 * method sends one request to the annotated path and parses the reply as a fastjson JSONObject.
 * Most methods take four headers (sign, token, userId, timestamp) and a map whose entries become
 * URL query parameters, even for POST. Login and investigationOperate send form fields instead,
 * and the methods marked with a JSON Content-Type send a serialized @Body. Nothing is sent until
 * the caller runs execute() or enqueue() on the returned Call, and each Call runs only once.
 * statistics, shoutstop and userPush each have two overloads on one path, and Java picks between
 * them by the map's declared type.
 */
package com.jaldatec.medical.RetrofitHttps;

import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.bean.RecordChecksBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 服务端接口
 */
public interface GetDataFromServerInterface {


    // 登录
    @FormUrlEncoded
    @POST("user/app/login")
    Call<JSONObject> Login(@FieldMap HashMap<String, String> map);

    // 得到全部功能模块
    @GET("user/return/all/functional/modules")
    Call<JSONObject> modules(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看我的方法
    @POST("user/show/my/function")
    Call<JSONObject> function(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, Object> map);

    // 获取隐患负责人
    @GET("Holiday/get/the/person/responsible/for/the/hazard")
    Call<JSONObject> hazardDanger(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取处理人列表
    @GET("Holiday/get/the/list/of/processors")
    Call<JSONObject> processorDanger(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 判断是否是隐患工作组
    @GET("Holiday/determine/whether/you/are/member")
    Call<JSONObject> isDangersMember(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取隐患分类
    @POST("Holiday/hiddendangerclassifyByschoolId")
    Call<JSONObject> classifyByschoolId(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 更新或插入隐患组数据
    @POST("Holiday/updateInsertthe")
    Call<JSONObject> updateInsertthe(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患上报
    @POST("hazard/management/report/hidden/dangers")
    Call<JSONObject> hiddenDangers(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取隐患列表/隐患详情
    @POST("hazard/management/hidden/danger/display")
    Call<JSONObject> dangerDisplay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患验收
    @POST("hazard/management/hidden/danger/acceptance")
    Call<JSONObject> acceptance(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患处理
    @POST("hazard/management/hidden/danger/treatment")
    Call<JSONObject> treatment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患指派
    @POST("hazard/management/hidden/danger/assignment")
    Call<JSONObject> assignment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 提交巡更评价
    @Headers("Content-Type:application/json")
    @POST("safe/manage/patrol/record/operate")
    Call<JSONObject> record_operate(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body RecordChecksBean data);

    // 个人巡更记录
    @GET("safe/manage/patrol/record/me")
    Call<JSONObject> record_Me(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看所有巡更记录
    @GET("safe/manage/patrol/record/list")
    Call<JSONObject> record_list(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看巡更记录详情
    @GET("safe/manage/patrol/record/details")
    Call<JSONObject> record_details(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看统计数据
    @GET("safe/manage/patrol/record/statistics")
    Call<JSONObject> record_statistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看本天的束状图统计数据
    @GET("safe/manage/patrol/statistics/day")
    Call<JSONObject> statistics_day(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看本月的束状图统计数据
    @GET("safe/manage/patrol/statistics/month")
    Call<JSONObject> statistics_month(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查询巡更人员的统计图
    @GET("safe/manage/patrol/statistics/month/user")
    Call<JSONObject> statistics_user(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取上传文件的url
    @Multipart
    @POST("file/upload")
    Call<JSONObject> uploadImage(@Part MultipartBody.Part file);

    // 编辑用户资料
    @POST("user/update/user/profile")
    Call<JSONObject> setprofile(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看个人资料
    @POST("user/view/user/profile")
    Call<JSONObject> getprofile(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 修改密码
    @POST("user/change/user/password")
    Call<JSONObject> userpassword(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 发送编辑（忘记或者未登录）密码
    @POST("user/forget/password")
    Call<JSONObject> password(@QueryMap TreeMap<String, String> map);

    // 获取验证码
    @POST("user/get/verification/code")
    Call<JSONObject> getcode(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看值班报告信息
    @GET("safe/manage/duty/report/info")
    Call<JSONObject> info(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 添加值班报告
    @POST("safe/manage/duty/report/add")
    Call<JSONObject> report_add(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 按照年获取学校自身统计
    @GET("safe/account/notice/statistics")
    Call<JSONObject> statisticsSchool(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 按照年获取学校隐患整改统计
    @GET("safe/account/hidden/trouble/statistics")
    Call<JSONObject> statisticsRisk(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, String> map);

    // 获取安全专项统计(巡更数)
    @GET("safe/account/patrol/statistics")
    Call<JSONObject> statisticsDay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 安全统计
    @GET("safe/manage/patrol/statistics")
    Call<JSONObject> statistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // the same, for callers holding TreeMap<String, Object> (Retrofit takes no wildcard map type)
    @GET("safe/manage/patrol/statistics")
    Call<JSONObject> statistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, Object> map);

    // 安全专项统计(图形统计一)
    @GET("safe/account/special/inspection/statistics")
    Call<JSONObject> statisticsSpecial(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取隐患类型字典
    @GET("risk/type")
    Call<JSONObject> riskType(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp);

    // 查看隐患风险识别清单
    @GET("risk/riskIdentify")
    Call<JSONObject> riskIdentify(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //隐患风险编辑提交
    @POST("risk/riskIdentify/edit")
    Call<JSONObject> riskIdentifyedit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 查看隐患风险审核详细
    @GET("risk/riskAudit/info")
    Call<JSONObject> riskinfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 添加隐患风险识别
    @POST("risk/riskIdentify/add")
    Call<JSONObject> riskadd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患风险识别模板
    @GET("risk/riskIdentify/model")
    Call<JSONObject> riskIdenmodel(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患风险识别模板编辑
    @POST("risk/riskIdentify/model/edit")
    Call<JSONObject> modeledit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 隐患风险审核模板
    @GET("risk/riskAudit/model")
    Call<JSONObject> riskmodel(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * --------------------------------------声音录制------------------------------------
     **/
    // 获取声音录制列表
    @GET("safe/iot/voice/sound/recording")
    Call<JSONObject> recording(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //声音录制增加记录
    @POST("safe/iot/voice/sound/recording/add")
    Call<JSONObject> recordadd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //修改声音录制名称
    @GET("safe/iot/voice/sound/recording/name/edit")
    Call<JSONObject> recordedit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //删除声音录制记录
    @GET("safe/iot//voice/sound/recording/del")
    Call<JSONObject> recorddel(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //短语音播放
    @POST("safe/iot/voice/short/voice/speech")
    Call<JSONObject> recordspeech(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Query("fileId") String fileId, @Query("tids") String[] tids);

    /**
     * -----------------------------------------------喊话--------------------------------
     **/
    //获取分区信息
    @GET("safe/iot/voice/partition/info")
    Call<JSONObject> partition(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 文字语音
    @POST("safe/iot/voice/text/paly")
    Call<JSONObject> writtenAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Query("content") String content, @Query("targetType") String type, @Query("targetIds") String[] ids);

    //语音喊话转发
    @POST("safe/iot/voice/real/paly/start")
    Call<JSONObject> shoutstart(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Query("audioFormat") String format, @Query("tids") String[] ids, @Query("audioSampleRate") String rate);

    //停止语音喊话转发
    @GET("safe/iot/voice/real/paly/stop")
    Call<JSONObject> shoutstop(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // the same, for a map of other values (Retrofit takes no wildcard, Kotlin no other value type)
    @GET("safe/iot/voice/real/paly/stop")
    Call<JSONObject> shoutstop(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap Map<String, Object> map);

    //获取语音系统信息
    @GET("safe/iot/voice/system")
    Call<JSONObject> radiosystem(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 创建文件播放会话
    @POST("safe/iot/voice/file/session/create")
    Call<JSONObject> radiocreate(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Query("catalogId") String catalogId, @Query("vol") String vol, @Query("tids") String[] ids);

    //控制节目播放
    @GET("safe/iot//voice/file/session/set/prog")
    Call<JSONObject> radioplay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap Map<String, String> map);

    //控制音频播放状态
    @GET("safe/iot/voice/file/session/set/stat")
    Call<JSONObject> radiostat(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap Map<String, String> map);

    //销毁会话
    @GET("safe/iot/voice/file/session/destory")
    Call<JSONObject> radiodestory(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap Map<String, String> map);

    //声音录制列表
    @GET("safe/iot/voice/sound/recording")
    Call<JSONObject> getrecording(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * ------------------------------------考勤----------------------------------------
     */

    // 添加门禁记录
    @Headers("Content-Type:application/json")
    @POST("access/control/add/access/record")
    Call<JSONObject> accessRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body TreeMap<String, String> map);

    // 获取考勤记录
    @GET("access/control/attendance/record")
    Call<JSONObject> attendanceRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 本人签到信息
    @GET("access/control/attendance/record/info")
    Call<JSONObject> recordInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取考勤统计
    @GET("access/control/attendance/record/statistics")
    Call<JSONObject> attendanceStatistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // outTimeAdd（给签退）
    @POST("access/control/attendance/record/outTime/add")
    Call<JSONObject> outTimeAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // inTimeAdd（给签到）
    @POST("access/control/attendance/record/inTime/add")
    Call<JSONObject> inTimeAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 取消预约
    @POST("access/control/cancel/appointment")
    Call<JSONObject> cancelAppointment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 确认预约
    @POST("access/control/confirm/appointment")
    Call<JSONObject> confirmAppointment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取被访人列表
    @POST("access/control/app/getsthe/database/interviewees")
    Call<JSONObject> interviewees(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 移动端访客记录列表显示
    @POST("access/control/app/view/visitor/records")
    Call<JSONObject> visitorRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 访客记录详情
    @POST("access/control/individual/visitor/record/details")
    Call<JSONObject> visitorDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 根据时间来获取签到还是签退
    @GET("access/control/attendance/record/status/timer")
    Call<JSONObject> statusTimer(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * -------------------------------人脸预警------------------------------------------------------
     */
    // 得到人脸识别报警信息
    @POST("face/app/gets/the/list/alarm/information")
    Call<JSONObject> warnning(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);


    /**
     * ----------------------------------消息已相关-------------------------------------------------
     */
    // 获取消息
    @POST("app/get/message/assistant/message")
    Call<JSONObject> message(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * --------------------------------公告已相关-------------------------------------------------
     */
    // 发布公告
    @Headers("Content-Type:application/json")
    @POST("complex/application/make/an/announcement")
    Call<JSONObject> announce(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body TreeMap<String, Object> map);

    // 公告列表
    @Headers("Content-Type:application/json")
    @POST("complex/application/app/display/notification/announcement")
    Call<JSONObject> announcement(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 公告详情
    @POST("complex/application/view/notification/announcement/details")
    Call<JSONObject> anndetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 添加方法
    @Headers("Content-Type:application/json")
    @POST("user/new/user/function")
    Call<JSONObject> addFunction(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body ArrayList<TreeMap<String, String>> data);

    // 删除功能
    @Headers("Content-Type:application/json")
    @POST("user/delete/user/function")
    Call<JSONObject> deleFunction(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body TreeMap<String, List<String>> data);

    //显示平台公告
    @POST("message/display/platform/announcement/information")
    Call<JSONObject> information(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //查看热点新闻
    @POST("campuscn/view/hot/news")
    Call<JSONObject> hotNews(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, Object> map);


    //****************************************************公告部门*************************************
    //显示组织架构
    @POST("message/organization/structure/display")
    Call<JSONObject> display(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //*****************************************************事故类型表*********************************
    @POST("safe/manage/accident")
    Call<JSONObject> accident(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //*****************************************************事故录入表*********************************
    @POST("safe/manage/accident/add")
    Call<JSONObject> accidentAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 事故处理
    @POST("safe/manage/accident/process")
    Call<JSONObject> process(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 事故关闭
    @POST("safe/manage/accident/close/add")
    Call<JSONObject> processAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 编辑事故处理
    @Headers("Content-Type:application/json")
    @POST("safe/manage/accident/process/edit")
    Call<JSONObject> processEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body TreeMap<String, String> map);

    // 事故揭示
    @POST("safe/manage/accident/reveal")
    Call<JSONObject> reveal(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //---------------------------------------------------隐患通知----------------------------------------------------------
    @GET("Holiday/hidden/danger/warning")
    Call<JSONObject> userPush(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // the same, for callers holding TreeMap<String, Object> (Retrofit refuses a wildcard map type)
    @GET("Holiday/hidden/danger/warning")
    Call<JSONObject> userPush(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, Object> map);

    //***********************************************是否有操作权限*****************************************************
    @POST("user/have/operation/authority")
    Call<JSONObject> authority(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, Object> map);

    //获取安全小组组长
    @POST("school/get/security/team/leader")
    Call<JSONObject> teamLeader(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    @POST("safeeducation/app/security/knowledge/classification/displaydata")
    Call<JSONObject> knowledgeDisplaydata(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //查看二级分类
    @POST("safeeducation/get/app/security/knowledge/subcategory")
    Call<JSONObject> knowledgeSubcategory(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * Fetches the task list. The status changes made through taskStatus go to a separate endpoint,
     * so a list already fetched here does not show such a change until this call is made again.
     * Like the other POST calls in this group, it sends its parameters as sorted query parameters
     * with an empty body. A failed network call reaches the caller as an exception or onFailure.
     * An HTTP error status still counts as a completed Call, and in that case the JSONObject body
     * is null.
     */
    @POST("complex/application/app/shows/and/issues/tasks")
    Call<JSONObject> issuesTasks(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //修改任务状态
    @POST("complex/application/change/task/status")
    Call<JSONObject> taskStatus(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * Its shape matches knowledgeDisplaydata and knowledgeSubcategory: four signed headers plus a
     * query map. Code that builds the headers for one of these calls can be reused for the others.
     * Only the path and the map's keys differ. The returned JSONObject is fastjson's type, not
     * Android's org.json class, so the Retrofit instance behind this interface needs a converter
     * that produces fastjson objects. With a different converter, building the Call fails with an
     * IllegalArgumentException.
     */
    @POST("safeeducation/app/security/knowledge/display")
    Call<JSONObject> knowledgeDisplay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * Sends its lookup parameters as query parameters on a POST, like the list calls above it.
     * Retrofit encodes each map value with String.valueOf, so a value like "a b" arrives
     * URL-encoded in the query string. The Call this method returns is single-use. To retry after
     * a failure, call clone() and run the copy, or call this method again; running the same Call a
     * second time throws an IllegalStateException.
     */
    @POST("safeeducation/app/security/knowledge/details")
    Call<JSONObject> knowledgeDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //获取最新安装包
    @GET("app/get/the/latest/android/installation/package")
    Call<JSONObject> getVersion(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * -----------------------------------------巡更----------------------------------------------
     */

    // 修改演练计划状态
    @GET("safe/iot/drill/plan/status/edit")
    Call<JSONObject> recordEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 巡更记录详情(stg)
    @GET("safe/manage/patrol/record/details/stg")
    Call<JSONObject> stg(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * ----------------------------------------公共区域---------------------------------------------
     */

    // 获取地址的直播流
    @GET("safe/iot/live/address/info")
    Call<JSONObject> addressInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取公共区域的直播流
    @GET("safe/iot/live/start")
    Call<JSONObject> startLive(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取直播列表
    @GET("safe/iot/live/list")
    Call<JSONObject> liveList(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * --------------------------初级演练---------------------------
     **/
    // 获取演练方案详情
    @GET("safe/iot/drill/plan/info")
    Call<JSONObject> drillInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取方案列表
    @GET("safe/iot/drill/plans")
    Call<JSONObject> drillPlans(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 获取演练列表
    @GET("safe/iot/drill/plan/record")
    Call<JSONObject> drillRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    // 添加演练记录
    @POST("safe/iot/drill/plan/record/add")
    Call<JSONObject> drillAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //添加演练记录内容
    @POST("safe/iot/drill/plan/record/content/add")
    Call<JSONObject> contentAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap Map<String, String> map);

    //提交反馈
    @POST("safe/iot/drill/plan/record/edit")
    Call<JSONObject> recordAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * 一键警报
     **/
    // 插入一键报警记录
    @Headers("Content-Type:application/json")
    @POST("security/things/one/key/alarm/insert/record")
    Call<JSONObject> insertRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @Body TreeMap<String, String> map);

    // 告警记录列表
    @POST("security/things/view/alarm/records")
    Call<JSONObject> alarmRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * ----------------------------------检查-----------------------------------------------
     **/
    // 安全报告审核
    @GET("safe/account/safe/report/examine")
    Call<JSONObject> examine(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //得到特殊检查任务列表
    @GET("safe/manage/special/inspection/school")
    Call<JSONObject> inspectionSchool(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap java.util.Map<String, String> map);

    //查看特殊检查任务详情
    @GET("safe/manage/special/inspection/school/details")
    Call<JSONObject> inspectionDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //编辑学校检查记录,提交编辑状态
    @GET("safe/manage/special/inspection/school/status/edit")
    Call<JSONObject> inspectionEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    /**
     * -------------------------调查问卷-----------------------------------------------------
     */
    //查看调查问卷记录列表
    @GET("safe/manage/investigation/record")
    Call<JSONObject> investigationRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //查看调查问卷内容
    @GET("safe/manage/investigation/details")
    Call<JSONObject> investigationDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //更新调查问卷的状态
    @GET("safe/manage/investigation/record/status/edit")
    Call<JSONObject> investigationEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @QueryMap TreeMap<String, String> map);

    //更新调查问卷的选择结果
    @FormUrlEncoded
    @POST("safe/manage/investigation/option/record/operate")
    Call<JSONObject> investigationOperate(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String timestamp, @FieldMap TreeMap<String, String> map);

}
