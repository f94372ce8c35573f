/*
 * Lists the inspection records held in MyAppliction.records and, when a row is tapped, opens
 * InspectItemDetailsActivity with that row's record id under the "ids" extra. initViews builds the
 * RegionAdapter once over that list and wires up the click handler. The same list is then indexed
 * by the tapped position, so rows and list entries must stay in the same order.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.RegionAdapter
import com.jaldatec.medical.home.bean.RecordBean

import kotlinx.android.synthetic.main.activity_inspection_region.*

class InspectionRegionActivity : BaseActivity(){
    override fun ReinitViews() {
        setStatusBar()
    }

    private var list :List<RecordBean.DataBean> ?= null
    private lateinit var  adapter:RegionAdapter
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspection_region)
    }

    override fun initViews() {
        // Only the reference held at this moment is kept, so reassigning MyAppliction.records
        // later changes neither what this screen shows nor which id a tap sends.
        list = MyAppliction.records
        adapter = RegionAdapter(list,this)
        region_lv.adapter = adapter
        region_lv.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                startActivity(
                    Intent(
                        this@InspectionRegionActivity,
                        InspectItemDetailsActivity::class.java
                    ).putExtra("ids", list?.get(position)?.id)
                )
                Log.e("ids",list?.get(position)?.id.toString())

            }


        }
        )

    }

    // The View parameter gives this method the signature that android:onClick handlers require.
    fun Back(view: View) {
        finish()
    }

    override fun initData() {
    }
}
