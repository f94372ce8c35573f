/*
 * Puts three pages from ViewPagerAdapter (count 3) under three text tabs. Tapping tab i moves the
 * pager to page i. Each page change recolours the tabs so only the selected one uses homecolor.
 */
package com.jaldatec.medical.data.activity

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.ViewPagerAdapter

import kotlinx.android.synthetic.main.activity_record_statistics.*

/**
 * 巡查统计: the day, month and per-person statistics pages of the chosen patrol day, one tab each.
 */
class RecordStatisticsActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_record_statistics)
        setStatusBarBlack()
    }

    override fun initViews() {
        stat_pager.adapter = ViewPagerAdapter(this, supportFragmentManager, 3)
        // This order must match ViewPagerAdapter's page order, because index i means both the tab
        // and the page.
        val tabs = listOf(stat_day, stat_month, stat_my)
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { stat_pager.currentItem = i } }
        stat_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Runs for swipes and tab taps alike, since both change the current page.
                tabs.forEachIndexed { i, tab -> tab.setTextColor(resources.getColor(if (i == position) R.color.homecolor else R.color.textcolor2)) }
            }
        })
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        finish()
    }
}
