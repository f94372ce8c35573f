/*
 * Points-mall screen that colors the status bar to match its header. It wires three actions: a
 * check-in dialog, address management and the points detail list. No data is loaded here.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.MyDialog
import com.jaldatec.medical.Utils.TitleBarUtils.ColorUtils
import com.jaldatec.medical.Utils.TitleBarUtils.TitleBarUtils
import com.jaldatec.medical.base.BaseActivity

class IntegralMallActivity: BaseActivity() {
    override fun initData() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_integral_mall)
        // Sets the status bar to the header's blue, then setSystemStatus adjusts system bar
        // appearance.
        TitleBarUtils.setUseStatusBarColor(this, ColorUtils.parseColor("#5783E9"))
        TitleBarUtils.setSystemStatus(this, true, false)
    }

    override fun initViews() {
        var qiandao: TextView = findViewById(R.id.mall_qiandao)
        qiandao.setOnClickListener {
            // Inflates a fresh dialog layout with a null parent on every tap, so no state carries
            // over between dialogs.
            var view: View = getLayoutInflater().inflate(R.layout.dialog_qiandao, null)
            // Each tap builds and shows a new dialog rather than reusing one.
            var dialog: MyDialog = MyDialog(this, view, true, true);
            dialog.show();
        }
        var addres: TextView = findViewById(R.id.mall_addres)
        addres.setOnClickListener {
            startActivity(Intent(this, AddressManagementActivity::class.java))
        }
        var detail: TextView = findViewById(R.id.mall_detail)
        detail.setOnClickListener {
            startActivity(Intent(this, IntegralSubsidiaryActivity::class.java))
        }

    }

    override fun ReinitViews() {

    }

    fun Back(v: View){
        this.finish()
    }
}
