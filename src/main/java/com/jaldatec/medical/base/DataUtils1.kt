/*
 * Holds fixed grid data, dialog option lists and module navigation in a singleton object. datas()
 * builds seven titled sections of label-and-icon entries. listType, listNature, listGrade and
 * listStatus each build an option list whose ids count up from 1. StarActivity maps a string
 * module id to the activity it opens. Every builder returns a new ArrayList on each call, so one
 * caller can change its result without affecting another.
 */
package com.jaldatec.medical.base

import android.content.Context
import android.content.Intent
import com.jaldatec.medical.R
import com.jaldatec.medical.activity.AnnouncementsActivity
import com.jaldatec.medical.activity.PoiKeywordSearchActivity
import com.jaldatec.medical.bean.DialogListBean
import com.jaldatec.medical.home.activity.AccidentReportActivity
import com.jaldatec.medical.home.activity.ContingencyPlanActivity
import com.jaldatec.medical.home.activity.CurrentNewsActivity
import com.jaldatec.medical.home.activity.PunchActivity
import com.jaldatec.medical.home.activity.QuestionnaireSurveyActivity
import com.jaldatec.medical.home.activity.RiskActivity
import com.jaldatec.medical.home.activity.RiskManagementActivity
import com.jaldatec.medical.home.activity.SafetyKnowledgeActivity
import com.jaldatec.medical.home.activity.SafetyMonthlyReportActivity
import com.jaldatec.medical.home.activity.SecurityPatrolActivity
import com.jaldatec.medical.home.activity.SpecialCheckActivity
import com.jaldatec.medical.home.activity.TaskIssuedActivity
import com.jaldatec.medical.home.activity.VideoMonitoringActivity
import com.jaldatec.medical.home.activity.VisitorManagementActivity
import com.jaldatec.medical.home.activity.WorkDutyActivity
import com.jaldatec.medical.home.bean.MyAppBean
import com.jaldatec.medical.home.bean.MyAppBean.HomeGridBean
import com.jaldatec.medical.home.bean.RiskIdentDetailBean

object DataUtils1 {
    /**
     * Being properties of an object, ListId and datas live for the whole process and are shared by
     * every caller; no method in this object reads or writes them.
     */
    var ListId: MutableList<Int> = ArrayList<Int>()
    /**
     * The property datas and the function datas() share a name, which Kotlin allows: a reference
     * without parentheses reaches this list, and a call reaches the builder below.
     */
    var datas: List<RiskIdentDetailBean.DataBean.ListBean> = ArrayList<RiskIdentDetailBean.DataBean.ListBean>()

    /**
     * Order matters: sections come out in the order they are added, and so do the entries within
     * each one, with icon numbers running from 1 upward in step. The sections hold 10, 7, 6, 5, 7,
     * 5 and 4 entries, 44 in all.
     */
    fun datas(): List<MyAppBean> {
        val list = ArrayList<MyAppBean>()
        // Each section is filled in its own local list and only then wrapped, with its title, in a
        // MyAppBean added to the result.
        val ls1 = ArrayList<HomeGridBean>()
        ls1.add(HomeGridBean("\u9690\u60a3\u7ba1\u7406", R.mipmap.anquan1))
        ls1.add(HomeGridBean("\u5b89\u5168\u5de1\u67e5", R.mipmap.anquan2))
        ls1.add(HomeGridBean("\u4e8b\u6545\u586b\u62a5", R.mipmap.anquan3))
        ls1.add(HomeGridBean("\u5e94\u6025\u9884\u6848", R.mipmap.anquan4))
        ls1.add(HomeGridBean("\u95ee\u5377\u8c03\u67e5", R.mipmap.anquan5))
        ls1.add(HomeGridBean("\u4e13\u9879\u68c0\u67e5", R.mipmap.anquan6))
        ls1.add(HomeGridBean("\u5b89\u5168\u6708\u62a5", R.mipmap.anquan7))
        ls1.add(HomeGridBean("\u98ce\u9669\u8bc4\u4f30", R.mipmap.anquan8))
        ls1.add(HomeGridBean("\u503c\u73ed\u4e0a\u62a5", R.mipmap.anquan9))
        ls1.add(HomeGridBean("\u6668\u5348\u68c0", R.mipmap.anquan10))
        list.add(MyAppBean("\u5b89\u5168\u7ba1\u7406", ls1))

        val ls2 = ArrayList<HomeGridBean>()
        ls2.add(HomeGridBean("\u5b89\u5168\u98df\u5802", R.mipmap.shipin1))
        ls2.add(HomeGridBean("\u660e\u53a8\u4eae\u7076", R.mipmap.shipin2))
        ls2.add(HomeGridBean("\u966a\u9910\u7ba1\u7406", R.mipmap.shipin3))
        ls2.add(HomeGridBean("\u6bcf\u5468\u83dc\u5355", R.mipmap.shipin4))
        ls2.add(HomeGridBean("\u98df\u54c1\u7559\u6837", R.mipmap.shipin5))
        ls2.add(HomeGridBean("\u98df\u54c1\u68c0\u6d4b", R.mipmap.shipin6))
        ls2.add(HomeGridBean("\u98df\u54c1\u98df\u6750", R.mipmap.shipin7))
        list.add(MyAppBean("\u98df\u54c1\u5b89\u5168", ls2))

        val ls3 = ArrayList<HomeGridBean>()
        ls3.add(HomeGridBean("\u5b66\u751f\u4f5c\u4e1a", R.mipmap.anquandangan1))
        ls3.add(HomeGridBean("\u5b89\u5168\u6d3b\u52a8", R.mipmap.anquandangan2))
        ls3.add(HomeGridBean("\u7ec4\u7ec7\u67b6\u6784", R.mipmap.anquandangan3))
        ls3.add(HomeGridBean("\u91cd\u70b9\u5173\u6000", R.mipmap.anquandangan4))
        ls3.add(HomeGridBean("\u5b89\u5168\u5730\u56fe", R.mipmap.anquandangan5))
        ls3.add(HomeGridBean("\u7a81\u53d1\u4e0a\u62a5", R.mipmap.anquandangan6))
        list.add(MyAppBean("\u5b89\u5168\u6863\u6848", ls3))

        val ls4 = ArrayList<HomeGridBean>()
        ls4.add(HomeGridBean("\u8bbf\u5ba2\u7ba1\u7406", R.mipmap.churu1))
        ls4.add(HomeGridBean("\u51fa\u5165\u4f01\u4e1a", R.mipmap.churu2))
        ls4.add(HomeGridBean("\u5b66\u751f\u8bf7\u5047", R.mipmap.churu3))
        ls4.add(HomeGridBean("\u6559\u5e08\u8003\u52e4", R.mipmap.churu4))
        ls4.add(HomeGridBean("\u4f53\u6e29\u76d1\u6d4b", R.mipmap.churu5))
        list.add(MyAppBean("\u51fa\u5165\u7ba1\u63a7", ls4))

        // Section sizes differ from 4 to 10, so code that lays these out must not assume a fixed
        // number of cells per section.
        val ls5 = ArrayList<HomeGridBean>()
        ls5.add(HomeGridBean("\u5e94\u6025\u558a\u8bdd", R.mipmap.zhihui1))
        ls5.add(HomeGridBean("\u89c6\u9891\u76d1\u63a7", R.mipmap.zhihui2))
        ls5.add(HomeGridBean("\u89c6\u9891\u62a5\u8b66", R.mipmap.zhihui3))
        ls5.add(HomeGridBean("\u4f5c\u606f\u7ba1\u7406", R.mipmap.zhihui4))
        ls5.add(HomeGridBean("\u7a7a\u6c14\u68c0\u6d4b", R.mipmap.zhihui5))
        ls5.add(HomeGridBean("\u4e00\u952e\u62a5\u8b66", R.mipmap.zhihui6))
        ls5.add(HomeGridBean("\u7528\u7535\u5b89\u5168", R.mipmap.zhihui7))
        list.add(MyAppBean("\u667a\u6167\u7269\u8054", ls5))

        val ls6 = ArrayList<HomeGridBean>()
        ls6.add(HomeGridBean("\u5b89\u5168\u77e5\u8bc6", R.mipmap.anquanjiaoyu1))
        ls6.add(HomeGridBean("\u5b89\u5168\u8bfe\u5802", R.mipmap.anquanjiaoyu2))
        ls6.add(HomeGridBean("\u5b89\u5168\u8bc4\u6d4b", R.mipmap.anquanjiaoyu3))
        ls6.add(HomeGridBean("\u70ed\u70b9\u65b0\u95fb", R.mipmap.anquanjiaoyu4))
        ls6.add(HomeGridBean("\u5b89\u5168\u52a8\u6001", R.mipmap.anquanjiaoyu5))
        list.add(MyAppBean("\u5b89\u5168\u6559\u80b2", ls6))

        val ls7 = ArrayList<HomeGridBean>()
        // The last section is the smallest, with four entries, ending the returned list of seven
        // sections.
        ls7.add(HomeGridBean("\u4f1a\u8bae\u7b7e\u5230", R.mipmap.zonghe1))
        ls7.add(HomeGridBean("\u901a\u77e5\u516c\u544a", R.mipmap.zonghe2))
        ls7.add(HomeGridBean("\u4efb\u52a1\u4e0b\u53d1", R.mipmap.zonghe3))
        ls7.add(HomeGridBean("\u626b\u4e00\u626b", R.mipmap.zonghe4))
        list.add(MyAppBean("\u7efc\u5408\u5e94\u7528", ls7))
        return list;
    }

    /**
     * Ids 1 to 7 follow insertion order, so code that keeps an id instead of a label relies on
     * this numbering; a new option belongs at the end with the next id instead of renumbering the
     * others.
     */
    fun listType(): List<DialogListBean> {
        //事故类型
        val list = ArrayList<DialogListBean>()
        list.add(DialogListBean(1, "\u4ea4\u901a\u4e8b\u6545"))
        list.add(DialogListBean(2, "\u8e29\u8e0f\u4e8b\u6545"))
        list.add(DialogListBean(3, "\u6eba\u6c34\u4e8b\u6545"))
        list.add(DialogListBean(4, "\u706b\u707e\u4e8b\u6545"))
        list.add(DialogListBean(5, "\u89e6\u7535\u4e8b\u6545"))
        list.add(DialogListBean(6, "\u793e\u4f1a\u4f24\u5bb3"))
        list.add(DialogListBean(7, "\u5176\u4ed6"))
        return list;
    }

    /**
     * Four options with ids 1 to 4; the last label is the same string as the last entry of
     * listType.
     */
    fun listNature(): List<DialogListBean> {
        //事故性质
        val list = ArrayList<DialogListBean>()
        list.add(DialogListBean(1, "\u8d23\u4efb\u4e8b\u6545"))
        list.add(DialogListBean(2, "\u81ea\u7136\u4e8b\u6545"))
        list.add(DialogListBean(3, "\u6280\u672f\u4e8b\u6545"))
        list.add(DialogListBean(4, "\u5176\u4ed6"))
        return list;
    }

    /**
     * Ids 1 to 4 in insertion order; nothing here sorts them, so callers get them in the order
     * they were added.
     */
    fun listGrade(): List<DialogListBean> {
        //事故等级
        val list = ArrayList<DialogListBean>()
        list.add(DialogListBean(1, "\u7279\u5927\u4e8b\u6545"))
        list.add(DialogListBean(2, "\u91cd\u5927\u4e8b\u6545"))
        list.add(DialogListBean(3, "\u8f83\u5927\u4e8b\u6545"))
        list.add(DialogListBean(4, "\u4e00\u822c\u4e8b\u6545"))
        return list;
    }

    /**
     * Three options, ids 1 to 3, returned in the order added.
     */
    fun listStatus(): List<DialogListBean> {
        //跟踪状态
        val list = ArrayList<DialogListBean>()
        list.add(DialogListBean(1, "\u65b0\u586b\u62a5"))
        list.add(DialogListBean(2, "\u5df2\u5904\u7406"))
        list.add(DialogListBean(3, "\u5df2\u7ed3\u6848"))
        return list;
    }


    /**
     * Compares id by value, since Kotlin == on strings calls equals, down an if-else chain. The
     * first match starts its activity; an id with no branch, such as 6100, starts nothing and
     * raises no error.
     */
    fun StarActivity(mContext: Context, id: String) {
        if (id == "6104") {
            // No intent flags or extras are added, so mContext must be able to start an activity
            // directly; from a non-Activity context Android requires FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(Intent(mContext, AccidentReportActivity::class.java))
        } else if (id == "6102") {
            // 6102 and 6103 both open RiskManagementActivity with identical intents, so the target
            // cannot tell which id led to it.
            mContext.startActivity(Intent(mContext, RiskManagementActivity::class.java))
        } else if (id == "6103") {
            mContext.startActivity(Intent(mContext, RiskManagementActivity::class.java))
        } else if (id == "6105") {
            mContext.startActivity(Intent(mContext, ContingencyPlanActivity::class.java))
        } else if (id == "6101") {
            mContext.startActivity(Intent(mContext, SecurityPatrolActivity::class.java))
        } else if (id == "6128") {
            mContext.startActivity(Intent(mContext, RiskActivity::class.java))
        } else if (id == "6129") {
            mContext.startActivity(Intent(mContext, WorkDutyActivity::class.java))
        } else if (id == "6127") {
            mContext.startActivity(Intent(mContext, SafetyMonthlyReportActivity::class.java))
        } else if (id == "6137") {
            // PoiKeywordSearchActivity and AnnouncementsActivity come from the activity package,
            // while the other targets come from home.activity.
            mContext.startActivity(Intent(mContext, PoiKeywordSearchActivity::class.java))
        } else if (id == "6108") {
            mContext.startActivity(Intent(mContext, SafetyKnowledgeActivity::class.java))
        } else if (id == "6113") {
            mContext.startActivity(Intent(mContext, VisitorManagementActivity::class.java))
        } else if (id == "6117") {
            mContext.startActivity(Intent(mContext, AnnouncementsActivity::class.java))
        } else if (id == "6106") {
            mContext.startActivity(Intent(mContext, VideoMonitoringActivity::class.java))
        } else if (id == "6122") {
            mContext.startActivity(Intent(mContext, SpecialCheckActivity::class.java))
        } else if (id == "6125") {
            mContext.startActivity(Intent(mContext, PunchActivity::class.java))
        } else if (id == "6121") {
            mContext.startActivity(Intent(mContext, QuestionnaireSurveyActivity::class.java))
        } else if (id == "6123") {
            mContext.startActivity(Intent(mContext, TaskIssuedActivity::class.java))
        } else if (id == "6111") {
            // For example, StarActivity(context, "6111") passes every earlier test and opens
            // CurrentNewsActivity; ids must match exactly, so "06111" or " 6111" open nothing.
            mContext.startActivity(Intent(mContext, CurrentNewsActivity::class.java))
        }
    }
}
