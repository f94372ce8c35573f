package com.jaldatec.medical.home.activity

import com.chad.library.adapter.base.BaseQuickAdapter

/** Page 1 replaces the rows, later pages are appended. */
internal fun <T> BaseQuickAdapter<T, *>.showPage(page: Int, rows: List<T>?) {
    if (page > 1) addData(rows.orEmpty()) else setNewData(rows.orEmpty().toMutableList())
}
