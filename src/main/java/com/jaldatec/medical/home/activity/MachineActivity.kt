/*
 * Shows the equipment list of a drill plan handed in as the "Detail" extra. It reuses the
 * plan-data layout under its own title and loads nothing from the server.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.MachineAdapter
import com.jaldatec.medical.home.bean.PlanDetailBean
import kotlinx.android.synthetic.main.activity_plan_data.*

/**
 * 应急演练器材: the equipment of the drill plan passed as "Detail".
 */
class MachineActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_data)
        setStatusBarBlack()
        titles.text = "应急演练器材"
    }

    // Takes a View so it matches a click handler's signature; it only closes the screen.
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // The nullable cast lets a missing extra give null. That falls back to an empty list, so
        // the empty view shows.
        val detail = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean?
        val adapter = MachineAdapter(R.layout.item_machine, detail?.safeDrillPlanDevice ?: ArrayList())
        adapter.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
    }

    override fun initData() {}

    override fun ReinitViews() {}
}
