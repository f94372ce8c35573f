/*
 * Lists the files of a drill plan handed in as "Detail", reusing the plan-data layout under its
 * own title. Rows come straight from the plan's file list. A click puts Urls.BaseImg in front of
 * the file's fileUrl and hands the result to ACTION_VIEW, so the system picks the viewer.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.PlanDetailBean.DataBean.SafeDrillPlanFileBean
import com.jaldatec.medical.home.bean.PlanDetailBean
import kotlinx.android.synthetic.main.activity_plan_data.*

/**
 * 应急演练文件: the documents of the drill plan passed as "Detail"; a document opens in the viewer
 * the system has for it.
 */
class PaperActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_data)
        setStatusBarBlack()
        titles.text = "应急演练文件"
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // A missing extra gives null. The adapter then starts with an empty list, and the empty
        // view shows.
        val detail = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean?
        val adapter = object : BaseQuickAdapter<SafeDrillPlanFileBean, BaseViewHolder>(R.layout.item_paper, detail?.safeDrillPlanFile ?: ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: SafeDrillPlanFileBean) {
                // Each row shows only the file's name in its titles view.
                helper.setText(R.id.titles, item.safeDrillFile.name)
            }
        }
        // Shown whenever the plan has no files or the extra was missing.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        // Reads the row from adapter.data at the clicked index. The address is plain
        // concatenation, so a fileUrl of "a/b.pdf" opens BaseImg followed by "a/b.pdf".
        adapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Urls.BaseImg + adapter.data[i].safeDrillFile.fileUrl)))
        }
        // A vertical list, attached after the adapter is fully set up.
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
    }

    override fun initData() {}

    override fun ReinitViews() {}
}
