/*
 * Supplies the fixed data behind the home screen and the accident-report pickers, and routes a
 * menu id to the screen it opens. datas() builds the grouped home grid of labels and icons, and
 * each listX() method builds a fresh list of numbered choices for a selection dialog.
 * StarActivity() matches a string id against known ids and either starts an Activity or posts an
 * event on the RxManager bus for another screen to handle. The two static lists are process-wide
 * state that any class can read or change.
 */
package com.jaldatec.medical.base;

import android.content.Context;
import android.content.Intent;

import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.jaldatec.medical.R;
import com.jaldatec.medical.activity.AnnouncementsActivity;
import com.jaldatec.medical.activity.PoiKeywordSearchActivity;
import com.jaldatec.medical.bean.DialogListBean;
import com.jaldatec.medical.home.activity.AccidentReportActivity;
import com.jaldatec.medical.home.activity.ContingencyPlanActivity;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.jaldatec.medical.home.activity.OrganizationActivity;
import com.jaldatec.medical.home.activity.PunchActivity;
import com.jaldatec.medical.home.activity.QuestionnaireSurveyActivity;
import com.jaldatec.medical.home.activity.RiskActivity;
import com.jaldatec.medical.home.activity.RiskManagementActivity;
import com.jaldatec.medical.home.activity.SafetyKnowledgeActivity;
import com.jaldatec.medical.home.activity.SafetyMonthlyReportActivity;
import com.jaldatec.medical.home.activity.SecurityPatrolActivity;
import com.jaldatec.medical.home.activity.ShoutingActivity;
import com.jaldatec.medical.home.activity.SpecialCheckActivity;
import com.jaldatec.medical.home.activity.TaskIssuedActivity;
import com.jaldatec.medical.home.activity.VideoMonitoringActivity;
import com.jaldatec.medical.home.activity.VisitorManagementActivity;
import com.jaldatec.medical.home.activity.WarningActivity;
import com.jaldatec.medical.home.activity.WorkDutyActivity;
import com.jaldatec.medical.home.bean.MyAppBean;
import com.jaldatec.medical.home.bean.RiskIdentDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * Static and mutable, so its contents outlive any one screen and stay until some caller clears
     * or replaces them.
     */
    public static List<RiskIdentDetailBean.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * Also shared process-wide; being a List of Integer, remove(int) removes by position while
     * remove(Object) removes by value.
     */
    public static List<Integer> ListId = new ArrayList<>();
    /**
     * An instance field, so none of the static methods here can reach it.
     */
    String[] strings = new String[]{};


    /**
     * Builds a new list on every call, so a caller can change the result without affecting later
     * calls. Each MyAppBean pairs a section title with its tiles, in the order they are added:
     * seven sections holding 10, 7, 6, 5, 7, 5 and 4 tiles, 44 in all.
     */
    public static List<MyAppBean> datas() {
        List<MyAppBean> list = new ArrayList<>();
        List<MyAppBean.HomeGridBean> grid = new ArrayList<>();
        // Each tile is a display label plus a mipmap icon id; no tile carries an id, so tapping a
        // tile is not tied to StarActivity by anything in this method.
        grid.add(new MyAppBean.HomeGridBean("隐患管理", R.mipmap.anquan1));
        grid.add(new MyAppBean.HomeGridBean("安全巡查", R.mipmap.anquan2));
        grid.add(new MyAppBean.HomeGridBean("事故填报", R.mipmap.anquan3));
        grid.add(new MyAppBean.HomeGridBean("应急预案", R.mipmap.anquan4));
        grid.add(new MyAppBean.HomeGridBean("问卷调查", R.mipmap.anquan5));
        grid.add(new MyAppBean.HomeGridBean("专项检查", R.mipmap.anquan6));
        grid.add(new MyAppBean.HomeGridBean("安全月报", R.mipmap.anquan7));
        grid.add(new MyAppBean.HomeGridBean("风险评估", R.mipmap.anquan8));
        grid.add(new MyAppBean.HomeGridBean("值班上报", R.mipmap.anquan9));
        grid.add(new MyAppBean.HomeGridBean("晨午检", R.mipmap.anquan10));
        // The grid list is attached as built, so its add order is the tile order within the
        // section.
        list.add(new MyAppBean("安全管理", grid));

        List<MyAppBean.HomeGridBean> grid2 = new ArrayList<>();
        grid2.add(new MyAppBean.HomeGridBean("安全食堂", R.mipmap.shipin1));
        grid2.add(new MyAppBean.HomeGridBean("明厨亮灶", R.mipmap.shipin2));
        grid2.add(new MyAppBean.HomeGridBean("陪餐管理", R.mipmap.shipin3));
        grid2.add(new MyAppBean.HomeGridBean("每周菜单", R.mipmap.shipin4));
        grid2.add(new MyAppBean.HomeGridBean("食品留样", R.mipmap.shipin5));
        grid2.add(new MyAppBean.HomeGridBean("食品检测", R.mipmap.shipin6));
        grid2.add(new MyAppBean.HomeGridBean("食品食材", R.mipmap.shipin7));
        list.add(new MyAppBean("食品安全", grid2));


        List<MyAppBean.HomeGridBean> grid3 = new ArrayList<>();
        grid3.add(new MyAppBean.HomeGridBean("学生作业", R.mipmap.anquandangan1));
        grid3.add(new MyAppBean.HomeGridBean("安全活动", R.mipmap.anquandangan2));
        grid3.add(new MyAppBean.HomeGridBean("组织架构", R.mipmap.anquandangan3));
        grid3.add(new MyAppBean.HomeGridBean("重点关怀", R.mipmap.anquandangan4));
        grid3.add(new MyAppBean.HomeGridBean("安全地图", R.mipmap.anquandangan5));
        grid3.add(new MyAppBean.HomeGridBean("突发上报", R.mipmap.anquandangan6));
        list.add(new MyAppBean("安全档案", grid3));

        List<MyAppBean.HomeGridBean> grid4 = new ArrayList<>();
        grid4.add(new MyAppBean.HomeGridBean("访客管理", R.mipmap.churu1));
        grid4.add(new MyAppBean.HomeGridBean("出入企业", R.mipmap.churu2));
        grid4.add(new MyAppBean.HomeGridBean("学生请假", R.mipmap.churu3));
        grid4.add(new MyAppBean.HomeGridBean("教师考勤", R.mipmap.churu4));
        grid4.add(new MyAppBean.HomeGridBean("体温监测", R.mipmap.churu5));
        list.add(new MyAppBean("出入管控", grid4));

        List<MyAppBean.HomeGridBean> grid5 = new ArrayList<>();
        grid5.add(new MyAppBean.HomeGridBean("应急喊话", R.mipmap.zhihui1));
        grid5.add(new MyAppBean.HomeGridBean("视频监控", R.mipmap.zhihui2));
        grid5.add(new MyAppBean.HomeGridBean("视频报警", R.mipmap.zhihui3));
        grid5.add(new MyAppBean.HomeGridBean("作息管理", R.mipmap.zhihui4));
        grid5.add(new MyAppBean.HomeGridBean("空气检测", R.mipmap.zhihui5));
        grid5.add(new MyAppBean.HomeGridBean("一键报警", R.mipmap.zhihui6));
        grid5.add(new MyAppBean.HomeGridBean("用电安全", R.mipmap.zhihui7));
        list.add(new MyAppBean("智慧物联", grid5));

        List<MyAppBean.HomeGridBean> grid6 = new ArrayList<>();
        grid6.add(new MyAppBean.HomeGridBean("安全知识", R.mipmap.anquanjiaoyu1));
        grid6.add(new MyAppBean.HomeGridBean("安全课堂", R.mipmap.anquanjiaoyu2));
        grid6.add(new MyAppBean.HomeGridBean("安全评测", R.mipmap.anquanjiaoyu3));
        grid6.add(new MyAppBean.HomeGridBean("热点新闻", R.mipmap.anquanjiaoyu4));
        grid6.add(new MyAppBean.HomeGridBean("安全动态", R.mipmap.anquanjiaoyu5));
        list.add(new MyAppBean("安全教育", grid6));

        List<MyAppBean.HomeGridBean> grid7 = new ArrayList<>();
        grid7.add(new MyAppBean.HomeGridBean("会议签到", R.mipmap.zonghe1));
        grid7.add(new MyAppBean.HomeGridBean("通知公告", R.mipmap.zonghe2));
        grid7.add(new MyAppBean.HomeGridBean("任务下发", R.mipmap.zonghe3));
        grid7.add(new MyAppBean.HomeGridBean("扫一扫", R.mipmap.zonghe4));
        // The last section, which ends the list of seven.
        list.add(new MyAppBean("综合应用", grid7));
        return list;
    }


    /**
     * Accident types for a picker: ids run from 1 to 7 with no gaps, and 7 is the catch-all
     * "other". The id, not the list position, is what identifies a choice; position 0 holds id 1.
     */
    public static List<DialogListBean> listType() {
        List<DialogListBean> listBeans = new ArrayList<>();
        listBeans.add(new DialogListBean(1, "交通事故"));
        listBeans.add(new DialogListBean(2, "踩踏事故"));
        listBeans.add(new DialogListBean(3, "溺水事故"));
        listBeans.add(new DialogListBean(4, "火灾事故"));
        listBeans.add(new DialogListBean(5, "触电事故"));
        listBeans.add(new DialogListBean(6, "社会伤害"));
        listBeans.add(new DialogListBean(7, "其他"));

        return listBeans;
    }


    /**
     * Accident nature choices, ids 1 to 4, with 4 as "other"; each call returns a fresh list.
     */
    public static List<DialogListBean> listNature() {
        List<DialogListBean> listBeans = new ArrayList<>();
        listBeans.add(new DialogListBean(1, "责任事故"));
        listBeans.add(new DialogListBean(2, "自然事故"));
        listBeans.add(new DialogListBean(3,"技术事故"));
        listBeans.add(new DialogListBean(4, "其他"));

        return listBeans;
    }


    /**
     * Accident grades, ordered by id from 1 for the most severe class down to 4 for an ordinary
     * accident.
     */
    public static List<DialogListBean> listGrade() {
        List<DialogListBean> listBeans = new ArrayList<>();
        listBeans.add(new DialogListBean(1, "特大事故"));
        listBeans.add(new DialogListBean(2, "重大事故"));
        listBeans.add(new DialogListBean(3,"较大事故"));
        listBeans.add(new DialogListBean(4, "一般事故"));

        return listBeans;
    }


    /**
     * Report status choices in workflow order: 1 newly filed, 2 handled, 3 closed.
     */
    public static List<DialogListBean> listStatus() {
        List<DialogListBean> listBeans = new ArrayList<>();
        listBeans.add(new DialogListBean(1, "新填报"));
        listBeans.add(new DialogListBean(2, "已处理"));
        listBeans.add(new DialogListBean(3,"已结案"));

        return listBeans;
    }


    /**
     * Maps a menu id string to a destination by exact string match. Each of the 20 ids appears
     * once, so the order of the branches does not change the result. An id that matches none does
     * nothing and reports nothing. A null id throws NullPointerException at the first equals call.
     */
    public static void StarActivity(Context context, String id) {
        if (id.equals("6104")) {
            // The Intents carry no extras and no flags, so context must be able to start an
            // Activity without FLAG_ACTIVITY_NEW_TASK; in practice that means an Activity context.
            context.startActivity(new Intent(context, AccidentReportActivity.class));
        } else if (id.equals("6102")) {
            // Id 6102 opens RiskManagementActivity, while 6128 further down opens a different
            // class, RiskActivity.
            context.startActivity(new Intent(context, RiskManagementActivity.class));
        } else if (id.equals("6103")) {
            // TabsActivity asks for the recording permissions, then opens ShoutingActivity
            new RxManager().post("shouting", "");
        } else if (id.equals("6105")) {
            context.startActivity(new Intent(context, ContingencyPlanActivity.class));
        } else if (id.equals("6101")) {
            context.startActivity(new Intent(context, SecurityPatrolActivity.class));
        } else if (id.equals("6114")) {
            context.startActivity(new Intent(context, WarningActivity.class));
        } else if (id.equals("6128")) { //我的应用 风险评估
            context.startActivity(new Intent(context, RiskActivity.class));
        } else if (id.equals("6129")) {    // 值班上报
            context.startActivity(new Intent(context, WorkDutyActivity.class));
        } else if (id.equals("6127")) { //安全月报
            context.startActivity(new Intent(context, SafetyMonthlyReportActivity.class));
        } else if (id.equals("6137")) {
            context.startActivity(new Intent(context, PoiKeywordSearchActivity.class));
        } else if (id.equals("6108")) { //安全知识
            context.startActivity(new Intent(context, SafetyKnowledgeActivity.class));
        } else if (id.equals("6113")) { //访客管理
            context.startActivity(new Intent(context, VisitorManagementActivity.class));
        } else if (id.equals("6117")) { //通知公告
            context.startActivity(new Intent(context, AnnouncementsActivity.class));
        } else if (id.equals("6106")) { //视频监控
            context.startActivity(new Intent(context, VideoMonitoringActivity.class));
        }else if (id.equals("6122")) { //专项检查
            context.startActivity(new Intent(context, SpecialCheckActivity.class));
        }else if (id.equals("6125")) { //晨午检
            // TabsActivity asks for the location permission, then opens the attendance screen
            new RxManager().post("alarm", "1");
        }else if (id.equals("6121")) { //问卷调查
            context.startActivity(new Intent(context, QuestionnaireSurveyActivity.class));
        }else if (id.equals("6123")) { //任务下发
            context.startActivity(new Intent(context, TaskIssuedActivity.class));
        }else if (id.equals("6111")) { //热点新闻
            context.startActivity(new Intent(context, CurrentNewsActivity.class));
        }else if (id.equals("6119")) { //组织架构
            // The final branch; there is no else, which is why unknown ids are ignored.
            context.startActivity(new Intent(context, OrganizationActivity.class));
        }
    }
}
