/*
 * Hosts four fragment pages in a ViewPager2, with a row of four tab buttons that select among
 * them, a back action, and a button that opens TerminalActivity. Swiping is turned off, so pages
 * change only when code sets the pager's current item, as onClick does. Each change, whether from
 * a click or from the pager's page callback, recolors the tabs through setButtonStatue so the
 * selected one is shown green. The nested adapter builds all four fragments once and serves them
 * by the page constants, which also give the tab order. Permission results with any request code
 * other than 1001 are passed on to every attached fragment.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.fragment.RadioFragment
import com.jaldatec.medical.home.fragment.RecordingFragment
import com.jaldatec.medical.home.fragment.ShoutFragment
import com.jaldatec.medical.home.fragment.WrittenFragment
import kotlinx.android.synthetic.main.activity_shouting.*

class ShoutingActivity : BaseActivity() {
    // Created in initViews and stays null until then.
    private var shoutingAdapter: AdapterFragmentPager? = null

    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_shouting)
        setStatusBarBlack()
    }

    override fun initData() {
    }

    override fun initViews() {
        // With swiping off, the page callback fires only after onClick or other code sets
        // currentItem.
        shouting_vp.isUserInputEnabled = false
        shoutingAdapter = AdapterFragmentPager(this)
        // Keeps up to two pages on each side of the current one alive, so with page 0 shown, pages
        // 1 and 2 stay created.
        shouting_vp.offscreenPageLimit = 2
        shouting_vp.adapter = shoutingAdapter
        // Keeps the tab highlight in step with the selected page, whatever set it.
        shouting_vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position){
                    AdapterFragmentPager.PAGE_SHOUT -> setButtonStatue(true, false, false, false)
                    AdapterFragmentPager.PAGE_RADIO -> setButtonStatue(false, true, false, false)
                    AdapterFragmentPager.PAGE_RECORDING -> setButtonStatue(false, false, true, false)
                    AdapterFragmentPager.PAGE_WRITTEN -> setButtonStatue(false, false, false, true)
                }
            }
        })
    }




    // Each flag picks one tab's look: true gives the green background with white text, false gives
    // the gray background with homecolor text. Every caller here passes exactly one true, matching
    // the page it selects.
    fun setButtonStatue(shout: Boolean, radio: Boolean, recording: Boolean, written: Boolean) {
        shouting_shout.setBackgroundResource(if (shout)R.drawable.shape_green_top1 else R.drawable.shape_gray_top2)
        shouting_shout.setTextColor(if (shout)resources.getColor(R.color.white) else resources.getColor(R.color.homecolor))
        shouting_radio.setBackgroundResource(if (radio)R.drawable.shape_green_top1 else R.drawable.shape_gray_top2)
        shouting_radio.setTextColor(if (radio)resources.getColor(R.color.white) else resources.getColor(R.color.homecolor))
        shouting_recording.setBackgroundResource(if (recording)R.drawable.shape_green_top1 else R.drawable.shape_gray_top2)
        shouting_recording.setTextColor(if (recording)resources.getColor(R.color.white) else resources.getColor(R.color.homecolor))
        shouting_written.setBackgroundResource(if (written)R.drawable.shape_green_top1 else R.drawable.shape_gray_top2)
        shouting_written.setTextColor(if (written)resources.getColor(R.color.white) else resources.getColor(R.color.homecolor))

    }

    fun Back(view: View) {
        finish()
    }

    // Bound from the layout. The four tab ids move the pager and highlight their tab at once,
    // while terminal only starts TerminalActivity and leaves the page as it is.
    fun onClick(view: View) {
        when (view.id) {
            com.dalrania.securityenterprise.R.id.shouting_shout -> {
                shouting_vp.currentItem = AdapterFragmentPager.PAGE_SHOUT
                setButtonStatue(true, false, false, false)
            }
            com.dalrania.securityenterprise.R.id.shouting_radio -> {
                shouting_vp.currentItem = AdapterFragmentPager.PAGE_RADIO
                setButtonStatue(false, true, false, false)
            }
            com.dalrania.securityenterprise.R.id.shouting_recording -> {
                shouting_vp.currentItem = AdapterFragmentPager.PAGE_RECORDING
                setButtonStatue(false, false, true, false)
            }
            com.dalrania.securityenterprise.R.id.shouting_written -> {
                shouting_vp.currentItem = AdapterFragmentPager.PAGE_WRITTEN
                setButtonStatue(false, false, false, true)
            }
            R.id.terminal->{
                //终端管理界面
                startActivity(Intent(this,TerminalActivity::class.java))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for request code 1001 stop here. Every other code reaches each fragment in the
        // manager's list, skipping null entries.
        if (requestCode != 1001){
            val list = supportFragmentManager.fragments
            for (fragment in list) {
                if (fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    // Maps the fixed page constants to fragments, so pager positions and tab order must use the
    // same constants.
    class AdapterFragmentPager(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Keyed by page constant. All four keys are filled in init, so createFragment finds a
         * fragment for each position from 0 to 3.
         */
        private val fragments = SparseArray<Fragment>()

        init {
            fragments.put(PAGE_SHOUT, ShoutFragment())
            fragments.put(PAGE_RADIO, RadioFragment())
            fragments.put(PAGE_RECORDING, RecordingFragment())
            fragments.put(PAGE_WRITTEN, WrittenFragment())


        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Returns four, the number of entries put in init, so adding a page needs a new constant,
         * a put and a tab.
         */
        override fun getItemCount(): Int = fragments.size()

        companion object {
            const val PAGE_SHOUT = 0
            const val PAGE_RADIO = 1
            const val PAGE_RECORDING = 2
            const val PAGE_WRITTEN = 3


        }
    }

}
