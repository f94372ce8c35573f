/*
 * Lists the school's accidents one page at a time through SignedCall. Pull-to-refresh resets page
 * to 1, load-more raises it, and each loaded page goes to the adapter's showPage. The add button
 * opens a form dialog whose picks and fields fill one TreeMap, which is sent as the report.
 * Tapping a row opens a dialog that loads that accident's progress steps and can send a closing
 * note. Both submissions reset page to 1 and reload, so the list shows the change. The adapter and
 * page are the state all of these share.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.dalrania.securityenterprise.ui.home.adapter.AccidentProgressAdapter
import com.dalrania.securityenterprise.ui.home.mode.AccidentProgressBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.base.DataUtils
import com.jaldatec.medical.bean.DialogListBean
import com.jaldatec.medical.home.adapter.ReportAdapter
import com.jaldatec.medical.home.bean.ReportBean
import kotlinx.android.synthetic.main.activity_accident_report.*
import kotlinx.android.synthetic.main.dialog_accident_add.view.*
import kotlinx.android.synthetic.main.dialog_accident_progress.view.*
import java.util.TreeMap

/**
 * Accidents of the school (module 6104): the list, reporting one (type, nature, grade and status
 * picked from DataUtils' lists), and for one accident its progress and closing it.
 */
class AccidentReportActivity : BaseActivity() {
    /**
     * Created with the activity, before any view exists; initViews attaches it to recyclerview.
     */
    private val adapter = ReportAdapter(R.layout.item_accident, ArrayList())
    /**
     * The 1-based page sent as pageNum. Refresh sets it to 1, load-more adds 1, and each
     * submission sets it back to 1.
     */
    private var page = 1

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_accident_report)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // Inflated with no parent and shown while the adapter has no rows.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        refrashlayout.setOnRefreshListener {
            page = 1
            // initData is the one loader, used at start, on refresh, on load-more and after both
            // submissions.
            initData()
        }
        refrashlayout.setOnLoadmoreListener {
            // The page goes up before the request, so the first load-more after loading page 1
            // asks for page 2.
            page++
            initData()
        }
        adapter.setOnItemClickListener { _, _, i -> progress(adapter.data[i]) }
        accident_add.setOnClickListener { report() }
    }

    override fun initData() {
        val params = TreeMap<String, String>()
        params["schoolId"] = "${GreenDaoUtils.userInfor().schoolId}"
        params["pageNum"] = "$page"
        params["pageSize"] = "10"
        // stopRefresh is passed as the extra handler and is also the first step of the response
        // block, so both callbacks given stop the indicators.
        SignedCall.send(this, SignedCall.service()::accident, params, ::stopRefresh) {
            stopRefresh()
            // The whole body is parsed again as ReportBean; a missing data or list reaches
            // showPage as null, along with the current page.
            adapter.showPage(page, JSON.parseObject(it.toString(), ReportBean::class.java).data?.list)
        }
    }

    override fun ReinitViews() {}

    /**
     * Stops both indicators every time, because either gesture may be the one in progress.
     */
    private fun stopRefresh() {
        refrashlayout.finishRefresh()
        refrashlayout.finishLoadmore()
    }

    /** The report form; the picks go straight into the parameters it sends. */
    private fun report() {
        val v = layoutInflater.inflate(R.layout.dialog_accident_add, null)
        val dialog = AlertDialog.Builder(this).setView(v).show()
        // One map holds every value of the report; like the other parameter maps here, it is a
        // TreeMap and keeps its keys sorted.
        val form = TreeMap<String, String>()
        // Seconds since the epoch as text; 12345678 ms becomes "12345".
        form["happenTime"] = "${System.currentTimeMillis() / 1000}"
        // The label is formatted from the same seconds string that is sent, so label and value
        // agree.
        v.add_time.text = TimeUtils.times(form["happenTime"], "yyyy-MM-dd HH:mm")
        v.add_time.setOnClickListener {
            TimePickerView.Builder(this) { date, _ ->
                form["happenTime"] = "${date.time / 1000}"
                v.add_time.text = TimeUtils.times(form["happenTime"], "yyyy-MM-dd HH:mm")
            }.setType(booleanArrayOf(true, true, true, true, true, false)).build().show()
        }
        // Each pick writes its key only when a choice is made, so a missing key means not yet
        // picked; the submit check relies on this.
        pick(v.add_type, DataUtils.listType(), form, "type")
        pick(v.add_nature, DataUtils.listNature(), form, "nature")
        pick(v.add_grade, DataUtils.listGrade(), form, "grade")
        pick(v.add_status, DataUtils.listStatus(), form, "status")
        v.add_submit.setOnClickListener {
            val name = v.add_name.text.toString().trim()
            if (name.isEmpty()) {
                StringUtil.toast("请输入事故名称")
            } else if (!form.keys.containsAll(listOf("type", "nature", "grade", "status"))) {
                StringUtil.toast("请选择事故类型、性质、等级和状态")
            } else {
                val user = GreenDaoUtils.userInfor()
                form["accidentName"] = name
                // The description may be empty; only the name is required.
                form["content"] = v.add_content.text.toString().trim()
                form["schoolId"] = "${user.schoolId}"
                form["userId"] = "${user.userId}"
                // The empty block does nothing, so the form stays open unless the response block
                // runs and dismisses it.
                SignedCall.send(this, SignedCall.service()::accidentAdd, form, {}) {
                    StringUtil.toast("提交成功")
                    dialog.dismiss()
                    page = 1
                    initData()
                }
            }
        }
    }

    /**
     * Names are shown in list order, so the tapped index i points to the same entry in list. Its
     * id is stored as text (id 2 becomes "2"), and picking again overwrites it.
     */
    private fun pick(view: TextView, list: List<DialogListBean>, form: TreeMap<String, String>, key: String) {
        view.setOnClickListener {
            AlertDialog.Builder(this).setItems(list.map { it.name }.toTypedArray()) { _, i ->
                view.text = list[i].name
                form[key] = "${list[i].id}"
            }.show()
        }
    }

    /** The progress of one accident, and closing it while it is not closed (status 3). */
    private fun progress(item: ReportBean.DataBean.ListBean) {
        val v = layoutInflater.inflate(R.layout.dialog_accident_progress, null)
        val steps = AccidentProgressAdapter(this, ArrayList())
        v.progress_list.layoutManager = LinearLayoutManager(this)
        v.progress_list.adapter = steps
        // Status 3 counts as closed; the note field and close button are then hidden and only the
        // progress is shown.
        val closed = item.status == 3
        v.close_content.visibility = if (closed) View.GONE else View.VISIBLE
        // The button always follows the note field's visibility.
        v.close_submit.visibility = v.close_content.visibility
        val dialog = AlertDialog.Builder(this).setTitle(item.accidentName).setView(v).show()
        val params = TreeMap<String, String>()
        params["accidentId"] = "${item.id}"
        SignedCall.send(this, SignedCall.service()::process, params, {}) {
            // A missing data array gives an empty list; the steps are shown in the order received.
            steps.setNewData(it.getJSONArray("data")?.toJavaList(AccidentProgressBean::class.java) ?: ArrayList())
        }
        v.close_submit.setOnClickListener {
            // A copy, so adding content and userId leaves the progress parameters unchanged.
            val close = TreeMap(params)
            // The closing note is not checked and may be empty.
            close["content"] = v.close_content.text.toString().trim()
            close["userId"] = "${GreenDaoUtils.userInfor().userId}"
            SignedCall.send(this, SignedCall.service()::processAdd, close, {}) {
                StringUtil.toast("已结案")
                dialog.dismiss()
                // Reloads from page 1 so the closed status shows in the list.
                page = 1
                initData()
            }
        }
    }
}
