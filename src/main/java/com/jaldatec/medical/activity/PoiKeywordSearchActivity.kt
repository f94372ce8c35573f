/*
 * Searches places by a typed keyword with Android's Geocoder on a background thread, lists the
 * results by name and fits the map camera to all of them. Tapping a row fits the camera to that
 * one place. The places field keeps the last result, so a row index maps back to its Address. The
 * map view follows the activity's resume, pause and destroy callbacks.
 */
package com.jaldatec.medical.activity

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import kotlinx.android.synthetic.main.activity_poi_keyword_search.*
import java.io.IOException

/**
 * Place search by keyword (module 6137): the device's Geocoder finds the places named by the
 * keyword; the map shows them all, and a tapped place alone.
 */
class PoiKeywordSearchActivity : BaseActivity() {
    /**
     * In the same order as the rows of poi_list; it is replaced as a whole on the UI thread after
     * each search.
     */
    private var places: List<Address> = ArrayList()

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_poi_keyword_search)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        poi_btn.setOnClickListener { search(poi_et.text.toString().trim()) }
        // The index is valid because the row adapter and places are both set from the same found
        // list.
        poi_list.setOnItemClickListener { _, _, i, _ -> show(listOf(places[i])) }
    }

    override fun initData() {}

    override fun ReinitViews() {}

    private fun search(keyword: String) {
        // The caller trims the input, so blank or spaces-only input only shows a toast and starts
        // no lookup.
        if (keyword.isEmpty()) {
            StringUtil.toast("请输入地点关键字")
            return
        }
        // The Geocoder lookup blocks, so it runs off the main thread; the results come back
        // through runOnUiThread because views are touched.
        Thread {
            val found = try {
                // Asks for at most 10 results; a null answer becomes an empty list.
                Geocoder(this).getFromLocationName(keyword, 10).orEmpty()
            } catch (e: IOException) {
                // An I/O failure is treated like finding nothing, so it leads to the same "not
                // found" toast.
                emptyList<Address>()
            }
            runOnUiThread {
                places = found
                poi_list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                    found.map { it.featureName ?: it.getAddressLine(0) })
                if (found.isEmpty()) StringUtil.toast("未找到相关地点") else show(found)
            }
        }.start()
    }

    private fun show(list: List<Address>) {
        val bounds = LatLngBounds.Builder()
        // The camera frames the box spanning every given point; for a row tap that box is the
        // single place.
        list.forEach { bounds.include(LatLng(it.latitude, it.longitude)) }
        poi_map.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 40))
    }

    override fun onResume() {
        super.onResume()
        poi_map.onResume()
    }

    override fun onPause() {
        // The map is paused and destroyed before super, in the reverse order of onResume.
        poi_map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        poi_map.onDestroy()
        super.onDestroy()
    }
}
