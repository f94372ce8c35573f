/*
 * Lists the school's identified risks ten rows at a time, and lets the user change which template
 * risks are identified. Pull-to-refresh and load-more move the page counter and call initData, and
 * showPage replaces or extends the rows depending on that counter. The edit button calls edit,
 * which fetches the template and rebuilds DataUtils.datas and DataUtils.ListId. It then opens a
 * checklist whose ticks change ListId. Confirming runs send, which posts ListId and reloads page
 * 1.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.base.DataUtils
import com.jaldatec.medical.home.adapter.RiskAssAdapter
import com.jaldatec.medical.home.bean.RiskIdentDetailBean
import com.jaldatec.medical.home.bean.RiskIdentificationBean
import kotlinx.android.synthetic.main.activity_risk.*
import java.util.TreeMap

/**
 * Risk identification (module 6128): the school's identified risks, and editing which risks of
 * the template it identifies. While editing, the template rows sit in DataUtils.datas and the
 * chosen ids in DataUtils.ListId.
 */
class RiskActivity : BaseActivity() {
    private val risks = RiskAssAdapter(R.layout.item_risk_ass, ArrayList())
    /**
     * Current page, starting at 1. initData sends it as pageNum, and showPage replaces the rows on
     * 1 and appends them on any higher number.
     */
    private var page = 1

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // Shown by the adapter whenever it holds no rows, including when page 1 comes back without
        // a list.
        risks.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = risks
        refrashlayout.setOnRefreshListener {
            page = 1
            initData()
        }
        // The counter is raised before the request, so initData asks for the next page, and
        // showPage appends it.
        refrashlayout.setOnLoadmoreListener {
            page++
            initData()
        }
        risk_edit.setOnClickListener { edit() }
    }

    override fun initData() {
        val params = TreeMap<String, String>()
        params["schoolId"] = "${GreenDaoUtils.userInfor().schoolId}"
        params["pageNum"] = "$page"
        params["pageSize"] = "10"
        // stopRefresh is passed to SignedCall.send as well as being run first in the success
        // block. A null data or list reaches showPage as an empty list, which clears page 1 or
        // adds nothing to a later page.
        SignedCall.send(this, SignedCall.service()::riskIdentify, params, ::stopRefresh) {
            stopRefresh()
            risks.showPage(page, JSON.parseObject(it.toString(), RiskIdentificationBean::class.java).data?.list)
        }
    }

    override fun ReinitViews() {}

    private fun stopRefresh() {
        refrashlayout.finishRefresh()
        refrashlayout.finishLoadmore()
    }

    /** Loads the template, lets the user tick the risks and sends the ticked ids. */
    private fun edit() {
        val params = TreeMap<String, String>()
        params["schoolId"] = "${GreenDaoUtils.userInfor().schoolId}"
        // The empty lambda means nothing is done on the screen for this call apart from the
        // success block.
        SignedCall.send(this, SignedCall.service()::riskIdenmodel, params, {}) {
            DataUtils.datas.clear()
            DataUtils.datas.addAll(JSON.parseObject(it.toString(), RiskIdentDetailBean::class.java).data?.list.orEmpty())
            // ListId is rebuilt from the rows already marked status 1 before the dialog opens. The
            // dialog only reports changes, so the unchanged ticks must already be in ListId.
            DataUtils.ListId.clear()
            DataUtils.datas.filter { it.status == 1 }.forEach { DataUtils.ListId.add(it.id) }
            // Labels and initial ticks are both mapped from DataUtils.datas in the same order, so
            // index i in the tick callback is datas[i]. For example, unticking the third row
            // removes datas[2].id from ListId.
            AlertDialog.Builder(this).setTitle("风险识别")
                .setMultiChoiceItems(DataUtils.datas.map { "${it.subjectName}：${it.potentialRisk}" }.toTypedArray(),
                    DataUtils.datas.map { it.status == 1 }.toBooleanArray()) { _, i, checked ->
                    if (checked) DataUtils.ListId.add(DataUtils.datas[i].id) else DataUtils.ListId.remove(DataUtils.datas[i].id)
                }
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> send() }
                .show()
        }
    }

    private fun send() {
        val params = TreeMap<String, String>()
        params["schoolId"] = "${GreenDaoUtils.userInfor().schoolId}"
        // The ticked ids are joined with commas, for example ids 3, 7 and 12 become "3,7,12".
        params["ids"] = DataUtils.ListId.joinToString(",")
        SignedCall.send(this, SignedCall.service()::riskIdentifyedit, params, {}) {
            StringUtil.toast("提交成功")
            // Going back to page 1 makes showPage replace the list, so it reflects the new
            // identification.
            page = 1
            initData()
        }
    }
}
