/*
 * Pages through the user's tasks ten at a time, with refresh and load-more driving the page
 * counter just as the other list screens do. Tapping a task opens a single-choice dialog preset to
 * its status. Picking an entry posts that index as the new status and reloads page 1.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.ListAdapter
import com.jaldatec.medical.home.bean.ListBean
import kotlinx.android.synthetic.main.activity_task_issued.*
import java.util.TreeMap

/**
 * Tasks (module 6123): the tasks shown to and issued by the user; a task opens its status
 * (0 未完成, 1 已完成), and picking another one changes it on the server.
 */
class TaskIssuedActivity : BaseActivity() {
    private val tasks = ListAdapter(R.layout.item_list, ArrayList())
    /**
     * Current page, starting at 1. It is reset on refresh and after a status change, and raised on
     * load-more; showPage uses it to replace or append.
     */
    private var page = 1

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_issued)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        tasks.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = tasks
        refrashlayout.setOnRefreshListener {
            page = 1
            initData()
        }
        refrashlayout.setOnLoadmoreListener {
            page++
            initData()
        }
        tasks.setOnItemClickListener { _, _, i -> status(tasks.data[i]) }
    }

    override fun initData() {
        val user = GreenDaoUtils.userInfor()
        val params = TreeMap<String, String>()
        params["schoolId"] = "${user.schoolId}"
        // Tasks are filtered by both the school and the user taken from GreenDaoUtils.userInfor().
        params["userId"] = "${user.userId}"
        params["pageNum"] = "$page"
        params["pageSize"] = "10"
        SignedCall.send(this, SignedCall.service()::issuesTasks, params, ::stopRefresh) {
            stopRefresh()
            // data.list is converted straight to ListBean. If either level is missing, null goes
            // to showPage, which treats it as an empty list.
            tasks.showPage(page, it.getJSONObject("data")?.getJSONArray("list")?.toJavaList(ListBean::class.java))
        }
    }

    override fun ReinitViews() {}

    private fun stopRefresh() {
        refrashlayout.finishRefresh()
        refrashlayout.finishLoadmore()
    }

    private fun status(task: ListBean) {
        AlertDialog.Builder(this).setTitle(task.title)
            .setSingleChoiceItems(arrayOf("未完成", "已完成"), task.status) { dialog, which ->
                dialog.dismiss()
                val params = TreeMap<String, String>()
                params["id"] = "${task.id}"
                // which is the picked index, for example 1 when 已完成 is chosen.
                params["status"] = "$which"
                SignedCall.send(this, SignedCall.service()::taskStatus, params, {}) {
                    StringUtil.toast("修改成功")
                    // Reloading from page 1 replaces the rows, so the changed status shows.
                    page = 1
                    initData()
                }
            }.show()
    }
}
