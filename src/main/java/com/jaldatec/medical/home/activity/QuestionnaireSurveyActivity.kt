/*
 * One activity serves both the questionnaire list and a single questionnaire, chosen by whether
 * the "Ids" extra is present. In list mode initData pages through the user's records ten at a
 * time. Pull-to-refresh goes back to page 1 and load-more moves on to the next page. In detail
 * mode initData loads the record's questions once, and for an unanswered record send collects the
 * chosen options. Both modes stop the refresh indicators on success and on failure.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.ListAdapter
import com.jaldatec.medical.home.adapter.QuestionnaireListAdapter
import com.jaldatec.medical.home.bean.ListBean
import com.jaldatec.medical.home.bean.QuestionnaireListBean
import kotlinx.android.synthetic.main.activity_questionnaire_survey.*
import java.util.TreeMap

/**
 * Questionnaires (module 6121): the user's questionnaire records; a record opens this screen again
 * (extras "Ids" = record id, "title", "status": 1 answered) with its questions, which an
 * unanswered record lets the user answer and send.
 */
class QuestionnaireSurveyActivity : BaseActivity() {
    /**
     * Both adapters are always built, but only the one for the current mode is attached.
     */
    private val records = ListAdapter(R.layout.item_list, ArrayList())
    private val questions = QuestionnaireListAdapter(R.layout.item_questionnaire, ArrayList())
    /**
     * Null selects list mode. Otherwise it holds the record id sent with the detail request and
     * with the answers.
     */
    private var record: String? = null
    /**
     * Page of records to fetch next, starting at 1.
     */
    private var page = 1

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_questionnaire_survey)
        setStatusBarBlack()
        // Read here, before initViews branches on it.
        record = intent.getStringExtra("Ids")
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        records.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        questions.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        // Refresh resets to page 1 in both modes; detail mode never sends the page.
        refrashlayout.setOnRefreshListener {
            page = 1
            initData()
        }
        if (record == null) {
            survey_submit.visibility = View.GONE
            recyclerview.adapter = records
            // Load-more exists only in list mode; detail mode turns it off below.
            refrashlayout.setOnLoadmoreListener {
                page++
                initData()
            }
            records.setOnItemClickListener { _, _, i ->
                val item = records.data[i]
                // The id is put as text because this screen reads "Ids" back with getStringExtra.
                startActivity(Intent(this, QuestionnaireSurveyActivity::class.java).putExtra("Ids", "${item.id}")
                    .putExtra("title", item.title).putExtra("status", item.status))
            }
        } else {
            survey_title.text = intent.getStringExtra("title")
            refrashlayout.setEnableLoadmore(false)
            val answered = intent.getIntExtra("status", 0) == 1
            // The adapter gets 1 for an answered record and 0 otherwise. An answered record also
            // hides the send button.
            questions.setStype(if (answered) 1 else 0)
            survey_submit.visibility = if (answered) View.GONE else View.VISIBLE
            survey_submit.setOnClickListener { send() }
            recyclerview.adapter = questions
        }
    }

    override fun initData() {
        val params = TreeMap<String, String>()
        if (record != null) {
            params["id"] = record!!
            // ::stopRefresh is the failure callback, so a failed call still ends the spinner.
            SignedCall.send(this, SignedCall.service()::investigationDetails, params, ::stopRefresh) {
                stopRefresh()
                // The questions always go in as page 1; a missing data passes null.
                questions.showPage(1, JSON.parseObject(it.toString(), QuestionnaireListBean::class.java).data?.contents)
            }
            return
        }
        val user = GreenDaoUtils.userInfor()
        params["schoolId"] = "${user.schoolId}"
        params["userId"] = "${user.userId}"
        params["pageNum"] = "$page"
        params["pageSize"] = "10"
        SignedCall.send(this, SignedCall.service()::investigationRecord, params, ::stopRefresh) {
            stopRefresh()
            // A missing "data" or "list" passes null to showPage together with the current page.
            records.showPage(page, it.getJSONObject("data")?.getJSONArray("list")?.toJavaList(ListBean::class.java))
        }
    }

    /** Back from a questionnaire: the records show its new status. */
    override fun ReinitViews() {
        // Detail screens are left as they are.
        if (record == null) {
            page = 1
            initData()
        }
    }

    private fun stopRefresh() {
        refrashlayout.finishRefresh()
        refrashlayout.finishLoadmore()
    }

    /** Sends the chosen options once every choice question (type 0/1) has one. */
    private fun send() {
        val choice = questions.data.filter { it.type == 0 || it.type == 1 }
        // orEmpty counts a question with null options as unanswered, so such a question blocks
        // sending.
        if (choice.any { q -> q.contentOptions.orEmpty().none { it.isIsclick } }) {
            StringUtil.toast("还有未回答的题目")
            return
        }
        val form = TreeMap<String, String>()
        // record is non-null here because only detail mode wires the send button.
        form["recordId"] = record!!
        form["userId"] = "${GreenDaoUtils.userInfor().userId}"
        // Collects the clicked option ids of all choice questions, comma-joined in question order.
        // Options 5 and 9 of the first question and 12 of the second give "5,9,12". Other question
        // types add nothing.
        form["optionIds"] = choice.flatMap { it.contentOptions.orEmpty() }.filter { it.isIsclick }.joinToString(",") { "${it.id}" }
        // A failed submit does nothing. Success closes the screen, and the list screen's
        // ReinitViews then reloads the records.
        SignedCall.send(this, SignedCall.service()::investigationOperate, form, {}) {
            StringUtil.toast("提交成功")
            finish()
        }
    }
}
