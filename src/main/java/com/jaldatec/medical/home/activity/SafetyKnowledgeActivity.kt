/*
 * Serves two modes chosen by the "Ids" extra. Without it, the screen shows the category overview
 * and a title search; with it, the screen lists one category's articles. initViews picks the
 * adapter and click handling for the mode. initData picks the endpoint and, in the top mode, uses
 * the search field to pick between the category and search adapters. Load-more is off, and every
 * response is shown as page 1, which replaces the rows.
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
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SafetyKnowledgeAdapter
import com.jaldatec.medical.home.adapter.SafetyKnowledgeListAdapter
import com.jaldatec.medical.home.adapter.SafetyKnowledgeSearchAdapter
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreListBean
import kotlinx.android.synthetic.main.activity_safety_knowledge.*
import java.util.TreeMap

/**
 * Safety knowledge (module 6108): the articles by category, two per category with "更多" opening
 * this screen again for one category (extras "Ids" = category id, "title"), and a search by title.
 * An article opens SafetyKnowledgeDetailActivity.
 */
class SafetyKnowledgeActivity : BaseActivity() {
    /**
     * Category groups for the top mode when no keyword is entered.
     */
    private val categories = SafetyKnowledgeAdapter(R.layout.item_safety_knowledge, ArrayList())
    /**
     * Search results for a non-empty keyword in the top mode.
     */
    private val found = SafetyKnowledgeSearchAdapter(R.layout.item_safety_knowledge, ArrayList())
    /**
     * Articles of the single category given by the extra.
     */
    private val articles = SafetyKnowledgeListAdapter(R.layout.item_safety_knowledge_list, ArrayList())
    /**
     * Category id from the "Ids" extra; null means the top mode. initViews and initData both
     * branch on it.
     */
    private var category: String? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge)
        setStatusBarBlack()
        category = intent.getStringExtra("Ids")
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        categories.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        found.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        articles.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        // Only refresh is offered, because each response replaces the whole list through
        // showPage(1, …).
        refrashlayout.setEnableLoadmore(false)
        refrashlayout.setOnRefreshListener { initData() }
        if (category != null) {
            knowledge_title.text = intent.getStringExtra("title")
            // The search bar belongs to the top mode only, so it is hidden when one category is
            // shown.
            search_bar.visibility = View.GONE
            recyclerview.adapter = articles
            // The article id goes to the detail screen as a string under "Ids", which is the extra
            // that screen reads.
            articles.setOnItemClickListener { _, _, i ->
                startActivity(Intent(this, SafetyKnowledgeDetailActivity::class.java).putExtra("Ids", "${articles.data[i].id}"))
            }
        } else {
            recyclerview.adapter = categories
            // Reopens this activity with the category id and its fatherNode as title. The new
            // instance sees a non-null category and runs in single-category mode.
            categories.setOnItemChildClickListener { _, _, i ->
                startActivity(Intent(this, SafetyKnowledgeActivity::class.java)
                    .putExtra("Ids", "${categories.data[i].id}").putExtra("title", categories.data[i].fatherNode))
            }
            // initData reads the search field afresh, so a new search is just another load.
            search_btn.setOnClickListener { initData() }
        }
    }

    override fun initData() {
        val params = TreeMap<String, String>()
        params["schoolId"] = "${GreenDaoUtils.userInfor().schoolId}"
        if (category != null) {
            params["classificationId"] = category!!
            SignedCall.send(this, SignedCall.service()::knowledgeDisplay, params, { refrashlayout.finishRefresh() }) {
                refrashlayout.finishRefresh()
                articles.showPage(1, JSON.parseObject(it.toString(), SafetyKnowledgeMoreListBean::class.java).data)
            }
            // Returning here keeps the single-category mode from reading the search field, which
            // is hidden.
            return
        }
        // The keyword is trimmed, so input of only spaces counts as empty and shows the categories
        // again.
        val keyword = search_et.text.toString().trim()
        if (keyword.isNotEmpty()) params["title"] = keyword
        // The adapter is swapped before the request. For example, " fire " sends title "fire" and
        // its results fill found, while an empty field fills categories with no title filter.
        val shown = if (keyword.isEmpty()) categories else found
        recyclerview.adapter = shown
        SignedCall.send(this, SignedCall.service()::knowledgeDisplaydata, params, { refrashlayout.finishRefresh() }) {
            refrashlayout.finishRefresh()
            shown.showPage(1, JSON.parseObject(it.toString(), SafetyKnowledgeBean::class.java).data)
        }
    }

    override fun ReinitViews() {}
}
