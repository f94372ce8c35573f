/*
 * Shows one emergency-drill plan, loaded by the plan id in the "ids" extra, and lets the plan's
 * chief or deputy commander start and stop the drill. initData fills pbean from the server and
 * sets isStart, the start/stop tile and the seconds counter currn from the plan's status.
 * initViews builds the eight-tile grid; its click handler opens the route images, team,
 * monitoring, file, equipment, live and broadcast views. Starting chains drillAdd and then
 * recordEdit(1); stopping chains recordAdd, recordEdit(0) and contentAdd, and each step runs only
 * after the step before it got code 200. Every request signs a key-sorted TreeMap together with a
 * seconds timestamp.
 */
package com.jaldatec.medical.home.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cc.shinichi.library.bean.ImageInfo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.CustomPopWindow
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SeePhotoViewUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.activity.LiveListActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.TerminalEntity
import com.jaldatec.medical.home.adapter.PlanDetailsAdapter
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean
import com.jaldatec.medical.home.bean.PlanDetailBean
import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanTeamActivity
import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanVideoActivity
import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanRecordActivity
import com.jaldatec.medical.home.fragment.Radio1Fragment
import com.jaldatec.medical.home.fragment.Shout1Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ogaclejapan.rx.binding.RxView
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_plan_details.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 应急演练方案详情
 */
class PlanDetailsActivity : BaseActivity() {
    /**
     * Only the live and broadcast tiles check this flag. initData sets it from the server status,
     * and the start/stop tile flips it.
     */
    var isStart = false//是否立即启动了
    /**
     * Holds a default bean until the detail request succeeds, so tile clicks before that read the
     * default bean's fields.
     */
    var pbean = PlanDetailBean()
    /**
     * Shared by the plan_pop menu and the broadcast popup. dialogShout overwrites it, so the
     * menu's "already showing" check looks at whichever popup was created last.
     */
    private var popWindow: CustomPopWindow? = null
    /**
     * Seconds on display. The tick listener moves it forward, and initData, recordEdit and
     * onDestroy reset it.
     */
    var currn = 0//当前计时多少秒

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_details)//应急演练方案详情
        setStatusBarBlack()
        val title = intent.getStringExtra("title")
        titles.setText("" + title)
        //注册回调，设置文本显示
        chronometer.setOnChronometerTickListener {
            // Each tick shows currn and then increments it, so the text counts up from currn and
            // not from the chronometer's base. For example, with currn at 60 it shows
            // FormatMiss(60), and the next tick shows 61.
            Log.e("计数器", "chronometer.base=" + TimeUtils.FormatMiss(currn))
            it.text = TimeUtils.FormatMiss(currn).toString();
            currn++
        }
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        //应急演练方案ID
        val planId = intent.getStringExtra("ids")
        // The stored user gives the schoolId, token and userId that every request in this class
        // sends.
        val bean = GreenDaoUtils.userInfor()
        // Unix time in seconds. It goes both into the signature and into the request as its own
        // argument, so the two must match.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates keys in sorted order, so SignUtils always receives the parameters in
        // the same order.
        val map = TreeMap<String, String>()
        map["schoolId"] = "${bean.schoolId}"
        map["id"] = "$planId"
        val sign = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(mContext).service
            .drillInfo(sign, bean.token, "${bean.userId}", "$time", map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // A response with no body, such as a non-2xx reply, ends here silently and
                    // leaves the screen unchanged.
                    val body = response.body() ?: return
                    Log.e("permissionspermissions", "@@11=" + body.toString())
                    if (body.getInteger("code") != 200) {
                        toast(body.getString("messsage"))
                    } else {//查询应急演练方案详情
                        // Parses the whole reply again into a typed bean. The copies on
                        // MyAppliction make the plan and its recordId available outside this
                        // screen, and contentAdd reads recordId from there.
                        pbean = JSON.parseObject(body.toString(), PlanDetailBean::class.java)
                        MyAppliction.Pbean = pbean
                        MyAppliction.recordId = pbean.data.drillPlanDetails.recordId
                        name1.setText("总指挥：${pbean.data.drillPlanDetails.directName}")
                        name2.setText("副指挥：${pbean.data.drillPlanDetails.viceDirectName}")

                        //立即启动/立即停止
                        if (pbean.data.drillPlanDetails.status == 1) {
                            isStart=true
                            // Index 7 is the start/stop tile, the last one added in initViews. The
                            // safe calls skip this if the grid adapter does not exist yet.
                            gridAdapter?.data?.get(7)?.title = "立即停止"
                            gridAdapter?.notifyItemChanged(7)
                            // Resumes the counter from the server's open time. For example, now =
                            // 1000 and openTime = 940 gives currn = 60, so the display continues
                            // from 60 seconds. An openTime of 0 restarts at 0.
                            currn = if (pbean.data.drillPlanDetails.openTime != 0) {
                                (System.currentTimeMillis() / 1000).toInt() - pbean.data.drillPlanDetails.openTime
                            } else {
                                0
                            }
                            Log.e("currncurrncurrn", "@@currn=" + (System.currentTimeMillis() / 1000).toInt())
                            Log.e("currncurrncurrn", "@@currn1=" + pbean.data.drillPlanDetails.openTime)
                            Log.e("currncurrncurrn", "@@currn2=" + currn)
                            chronometer.setBackgroundResource(R.drawable.shape_green_yuan)
                            // The base is set, but the tick listener overwrites the text from
                            // currn.
                            chronometer.setBase(currn.toLong())
                            chronometer.start()

                        } else {
                            // Any status other than 1 counts as not started. currn keeps its
                            // current value, which is 0 on the first load.
                            isStart=false
                            gridAdapter?.data?.get(7)?.title = "立即启动"
                            gridAdapter?.notifyItemChanged(7)
                            chronometer.setBackgroundResource(R.drawable.shape_gray_yuan)
                            chronometer.text = TimeUtils.FormatMiss(currn).toString();
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // On failure the tile keeps its initial "立即启动" title and isStart stays false.
                    Log.e("登录", "@@22=" + t.message)
                }
            })
    }

    override fun initViews() {
        // The order matters: initData and the click handler refer to the start/stop tile as
        // position 7. Tiles are matched by title text, and "应急演练" appears three times, told apart
        // by its subtitle.
        val list = mutableListOf<HomeFunctionBean>()
        list.add(HomeFunctionBean("应急监控", "", R.mipmap.jiankong))
        list.add(HomeFunctionBean("应急演练", "直播", R.mipmap.yanlianzhibo))
        list.add(HomeFunctionBean("应急广播", "喊话", R.mipmap.guangbo))
        list.add(HomeFunctionBean("紧急疏散", "路线图", R.mipmap.shusanluxian))
        list.add(HomeFunctionBean("应急队伍", "", R.mipmap.duiwu))
        list.add(HomeFunctionBean("应急演练", "器材", R.mipmap.yanlianqicai))
        list.add(HomeFunctionBean("应急演练", "文件", R.mipmap.yanlianwenjian))
        list.add(HomeFunctionBean("立即启动", "", R.mipmap.qidong))
        gridAdapter = PlanDetailsAdapter(R.layout.item_plandetail, list)
        // Three columns, so the eight tiles lie in rows of 3, 3 and 2.
        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerviewg.layoutManager = gridLayoutManager
        recyclerviewg.adapter = gridAdapter
        gridAdapter?.notifyDataSetChanged()

        plan_pop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A second tap does nothing while the popup is showing; otherwise a new popup is
                // built each time.
                if (popWindow != null && popWindow?.popupWindow!!.isShowing) {
                    //pop已经显示时不再创建
                } else {
                    val builder = CustomPopWindow.PopupWindowBuilder(this@PlanDetailsActivity)
                    builder.setView(layoutInflater.inflate(R.layout.pop_plan, null))
                    popWindow = builder.create()
                    // Fixed 80 × 130 dp, converted to pixels for the current screen.
                    popWindow?.popupWindow?.width = StringUtil.dp2px(this@PlanDetailsActivity, 80f)
                    popWindow?.popupWindow?.height = StringUtil.dp2px(this@PlanDetailsActivity, 130f)
                    popWindow?.showAsDropDown(v)
                    builder.setOnDissmissListener(PopupWindow.OnDismissListener { })
                }
            }
        })
        // Dispatches on the tile's current title, because the start/stop tile changes its title
        // between "立即启动" and "立即停止".
        gridAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (gridAdapter?.data?.get(position)?.title.equals("紧急疏散")) {//应急路线图
                    val view = LayoutInflater.from(this@PlanDetailsActivity).inflate(R.layout.dialog_luxiantu, null)
                    val dialog = ButtomDialog(this@PlanDetailsActivity, view, true, true)
                    // Tapping a banner page opens the full-screen viewer at that page's index in
                    // imageInfoList.
                    view.findViewById<Banner>(R.id.banner).setOnBannerListener(onBannerListener)

                    //设置图片集合
                    val images = mutableListOf<String>()
                    val titles = mutableListOf<String>()
                    // Rebuilt on every open, so the indexes line up with the images and titles of
                    // the route list shown now. An empty route list gives an empty banner.
                    imageInfoList = ArrayList<ImageInfo>()
                    for (bean in pbean.data.safeDrillPlanRoute) {
                        Log.e("", "Picture" + Urls.BaseImg + bean.safeDrillRoute.img)
                        images?.add(Urls.BaseImg + bean.safeDrillRoute.img)
                        titles.add("" + bean.safeDrillRoute.name)
                        val imgInfo = ImageInfo()
                        imgInfo.originUrl = Urls.BaseImg + bean.safeDrillRoute.img
                        //原图和缩略图是同一张图片
                        imgInfo.thumbnailUrl = Urls.BaseImg + bean.safeDrillRoute.img
                        imageInfoList.add(imgInfo)
                    }
                    //设置图片加载器
                    view.findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
                    //设置banner样式
                    view.findViewById<Banner>(R.id.banner).setBannerStyle(5)
                    view.findViewById<Banner>(R.id.banner).setImages(images)
                    view.findViewById<Banner>(R.id.banner).setBannerTitles(titles)
                    //设置轮播时间
                    view.findViewById<Banner>(R.id.banner).setDelayTime(1000)
                    view.findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
                    //设置是否自动轮播（不设置则默认自动）
                    view.findViewById<Banner>(R.id.banner).isAutoPlay(false)
                    //banner设置方法全部调用完毕时最后调用
                    view.findViewById<Banner>(R.id.banner).start()

                    dialog.show()

                    view.findViewById<ImageView>(R.id.luxian_cancel).setOnClickListener(View.OnClickListener { dialog.dismiss() })

                } else if (gridAdapter?.data?.get(position)?.title.equals("应急队伍")) {//应急队伍

                    // Passes the whole plan data; the team and monitoring screens read what they
                    // need from it.
                    startActivity(Intent(this@PlanDetailsActivity, ContingencyPlanTeamActivity::class.java)
                            .putExtra("data", pbean.data))
                } else if (gridAdapter?.data?.get(position)?.title.equals("应急监控")) {//应急监控

                    startActivity(Intent(this@PlanDetailsActivity, ContingencyPlanVideoActivity::class.java)
                            .putExtra("data", pbean.data))
                } else if (gridAdapter?.data?.get(position)?.title.equals("应急演练")) {//应急演练
                    if (gridAdapter?.data?.get(position)?.titles.equals("文件")) {//文件
                        startActivity(Intent(this@PlanDetailsActivity, PaperActivity::class.java)
                                .putExtra("Detail", pbean.data))
                    } else if (gridAdapter?.data?.get(position)?.titles.equals("器材")) {//器材
                        startActivity(Intent(this@PlanDetailsActivity, MachineActivity::class.java)
                                .putExtra("Detail", pbean.data))
                    } else if (gridAdapter?.data?.get(position)?.titles.equals("直播")) {//直播
                        // Live viewing is allowed only while the drill is running, whether it was
                        // started here or reported running by initData.
                        if (isStart){
                            startActivity(Intent(this@PlanDetailsActivity, LiveListActivity::class.java)
                                    .putExtra("Detail", pbean.data).putExtra("ids", intent.getStringExtra("ids")).putExtra("title", "应急演练"))
                        }else {
                            Toast.makeText(this@PlanDetailsActivity, "请先点击立即启动,启动预案" ,Toast.LENGTH_SHORT).show();
                        }

                    }
                } else if (gridAdapter?.data?.get(position)?.title.equals("立即启动")) {//立即启动
                    //判断 用户是否为总指挥副指挥，有权限区操作，没权限就不允许操作
                    val bean = GreenDaoUtils.userInfor()
                    // Only the plan's chief (directId) or deputy (viceDirectId) may start or stop.
                    // Any other user gets a toast and nothing changes.
                    if (bean.userId == pbean.data.drillPlanDetails.directId || bean.userId == pbean.data.drillPlanDetails.viceDirectId) {
                    } else {
                        toast("操作无权限")
                        return
                    }
                    // The flag and title flip right away, before drillAdd sends anything, so they
                    // do not wait for the server's reply.
                    isStart = true
                    gridAdapter?.data?.get(position)?.title = "立即停止"
                    gridAdapter?.notifyItemChanged(position)
                    // The chain continues in the drillAdd callback, which calls recordEdit(1) to
                    // start the counter.
                    drillAdd()
                } else if (gridAdapter?.data?.get(position)?.title.equals("立即停止")) {
                    //判断 用户是否为总指挥副指挥，有权限区操作，没权限就不允许操作
                    val bean = GreenDaoUtils.userInfor()
                    if (bean.userId == pbean.data.drillPlanDetails.directId || bean.userId == pbean.data.drillPlanDetails.viceDirectId) {
                    } else {
                        toast("操作无权限")
                        return
                    }
                    // Stopping flips the state back at once. recordAdd then creates a record, and
                    // its callback calls recordEdit(0) and contentAdd.
                    isStart = false
                    gridAdapter?.data?.get(position)?.title = "立即启动"
                    gridAdapter?.notifyItemChanged(position)
                    recordAdd()
                } else if (gridAdapter?.data?.get(position)?.title.equals("应急广播")) {//广播
                    // Like live, the broadcast popup is allowed only while isStart is true.
                    if (isStart) {
                        dialogShout()
                    } else {
                        Toast.makeText(this@PlanDetailsActivity, "请先点击立即启动,启动预案" ,Toast.LENGTH_SHORT).show();

                    }
                }
            }
        })
        //记录
        record.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //应急演练方案ID
                val planId = intent.getStringExtra("ids")
                // Opens the plan's drill records for the same plan id this screen loaded.
                startActivity(Intent(this@PlanDetailsActivity, ContingencyPlanRecordActivity::class.java).putExtra("ids", planId))
            }
        })
    }


    /**
     * The lambda reads the property when the user taps, so it always uses the list from the latest
     * route dialog.
     */
    internal var onBannerListener = OnBannerListener { position -> SeePhotoViewUtil.toPhotoView(this@PlanDetailsActivity, imageInfoList, position) }


    /**
     * Banner image loader. It uses the activity as Glide's owner, so loads are tied to this
     * screen's lifecycle.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any, imageView: ImageView) {
            if (context != null) {
                //先判断是否在主线程中，返回true表示在主线程，false表示在子线程。
                //如果是在主线程中。
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.with(this@PlanDetailsActivity).load(path).into(imageView)
                }
            } else {
                Log.e("", "Picture loading failed,context is null")
                // Only without Glide; after it, this would clear the picture Glide set.
                imageView.setImageURI(Uri.parse(path as String))
            }

        }
    }

    /**
     * Null until initViews creates it, which is why every use goes through a safe call.
     */
    var gridAdapter: PlanDetailsAdapter? = null
    var imageInfoList: ArrayList<ImageInfo> = ArrayList()
    /**
     * Builds the full-width bottom popup for broadcast and shouting. It dims the activity window
     * while the popup is open and rebinds the area label and the pop_shout_ll panel to shared
     * MyAppliction state.
     */
    private fun dialogShout() {
        val builder = CustomPopWindow.PopupWindowBuilder(this@PlanDetailsActivity)
        val views = layoutInflater.inflate(R.layout.pop_shout, null)
        builder.setView(views)
        popWindow = builder.create()
        val tabs: TabLayout = views.findViewById(R.id.pop_shout_tab)
        val shoutVp: ViewPager2 = views.findViewById(R.id.pop_shout_vp)
        val ll_shout: LinearLayout = views.findViewById(R.id.pop_shout_ll)
        val pop_shout_tv1: TextView = views.findViewById(R.id.pop_shout_tv1)
        val pop_shout_tv2: TextView = views.findViewById(R.id.pop_shout_tv2)
        pop_shout_tv2?.setText("请选择区域")
        ll_shout.setVisibility(View.VISIBLE)
        // Follows the shared terminal selection: with no terminals it prompts for an area,
        // otherwise it shows the first terminal's area name.
        RxView.of(pop_shout_tv2).bind(MyAppliction.terminalBeans) { view: TextView?, terminals: List<TerminalEntity.DataBean> ->
            if (terminals.size == 0) {
                view?.setText("请选择区域")
            } else {
                view?.setText(terminals.get(0).getAreaName())
            }

        }
        // The panel is visible only while the shared value is 1; any other value, including null,
        // hides it.
        RxView.of(ll_shout).bind(MyAppliction.popVisibility) { view: LinearLayout, visibility: Int? ->
            if (visibility == 1) {
                view.setVisibility(View.VISIBLE)
            } else {
                view.setVisibility(View.GONE)
            }
        }
        pop_shout_tv1?.clickWithTrigger() {
            popWindow?.dismiss()
        }

        // Opens terminal selection. The chosen terminals are expected to come back through
        // MyAppliction.terminalBeans, which updates the label above.
        pop_shout_tv2?.clickWithTrigger() {
            startActivity(Intent(this@PlanDetailsActivity, TerminalActivity::class.java))
        }
        // Page 0 holds Radio1Fragment under the "应急广播" tab, and page 1 holds Shout1Fragment under
        // "应急喊话", as set by the mediator below.
        shoutVp.adapter = AdapterFragmentPager(this)
        val titles = arrayOf("应急广播", "应急喊话")
        val mediator = TabLayoutMediator(tabs, shoutVp, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, i: Int -> tab.setText(titles[i]) })
        mediator.attach()
        // Opens on page 0, the "应急广播" tab.
        shoutVp.setCurrentItem(AdapterFragmentPager.PAGE_SHOUT)
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // Used only for the screen width in pixels, so the popup spans the whole display.
        wm.defaultDisplay.getMetrics(dm)
        val lp = window.attributes
        // Dims the activity behind the popup. The dismiss listener restores 1.0 using the same
        // attributes object.
        lp.alpha = 0.6f //设置屏幕透明度 0.0-1.0 1表示完全不透明
        window.attributes = lp
        //设置popWindow的宽度
        popWindow?.popupWindow?.width = dm.widthPixels
        //监听popwindow关闭事件
        builder.setOnDissmissListener(PopupWindow.OnDismissListener { //屏幕恢复
            lp.alpha = 1f
            window.attributes = lp
        })
        //在屏幕底部显示popwindow
        popWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        shoutVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Choosing the second tab sets the shared value to 1, which shows the panel.
                // Nothing in this class sets it back.
                if (position == 1) {
                    MyAppliction.popVisibility.set(1)
                }
            }
        })
    }

    /**
     * Two fixed pages backed by fragment instances that are created once per adapter.
     */
    class AdapterFragmentPager(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        private val fragments = SparseArray<Fragment>()
        override fun createFragment(position: Int): Fragment {
            // Returns the instance stored in init instead of building a new one.
            return fragments[position]
        }

        override fun getItemCount(): Int {
            // Always 2, from the two entries put in init.
            return fragments.size()
        }

        companion object {
            const val PAGE_SHOUT = 0
            const val PAGE_RADIO = 1
        }

        init {
            fragments.put(PAGE_SHOUT, Radio1Fragment())
            fragments.put(PAGE_RADIO, Shout1Fragment())
        }
    }

    /**
     * 启动演练
     */
    private fun drillAdd() {
        //应急演练方案ID
        val ids = intent.getStringExtra("ids")
        val bean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        // opener records which user started the drill.
        map["drillPlanId"] = "$ids"
        map["opener"] = "${bean.userId}"
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(this).service
                .drillAdd(sign, bean.token, "${bean.userId}", "$time", map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("PatrolRecord", "@@11=" + body.toString())
                        if (body.getInteger("code") != 200) {
                            toast(body.getString("messsage"))
                        } else {
                            toast(body.getString("messsage"))
                            // After the server accepts the start, recordEdit(1) resets currn to 0
                            // and starts the green counter.
                            recordEdit(1)
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }
                })
    }

    /**
     * 创建演练记录
     */
    private fun recordAdd() {
        //应急演练方案ID
        val ids = intent.getStringExtra("ids")
        val bean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        // Only the plan id is sent; the reply's data field carries the id of the new record.
        map["drillPlanId"] = "$ids"
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(this).service
                .recordAdd(sign, bean.token, "${bean.userId}", "$time", map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("PatrolRecord", "@@11=" + body.toString())
                        if (body.getInteger("code") != 200) {
                            toast(body.getString("messsage"))
                        } else {
                            toast(body.getString("messsage"))
                            // Must be saved before recordEdit(0) calls contentAdd, which sends
                            // this id as recordId.
                            MyAppliction.recordId = body.getInteger("data")
                            //更改 启动状态
                            recordEdit(0)
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }
                })
    }

    /**
     * 记录修改
     */
    private fun recordEdit(status: Int) {
        //应急演练方案ID
        val ids = intent.getStringExtra("ids")
        val bean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        // status 1 starts the counter, and any other value stops it and logs the end of the drill.
        map["status"] = "$status"
        // Sends the plan id from "ids" under "id".
        map["id"] = "$ids"
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(mContext).service
                .recordEdit(sign, bean.token, "${bean.userId}", "$time", map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("permissionspermissions", "@@11=" + body.toString())
                        if (body.getInteger("code") != 200) {
                            toast(body.getString("messsage"))
                        } else {
                            //启动演练
                            if (status == 1) {
                                // Restarts from zero instead of resuming: currn 0 shows
                                // FormatMiss(0) on the first tick.
                                currn = 0
                                chronometer.setBackgroundResource(R.drawable.shape_green_yuan)
                                chronometer.setBase(currn.toLong())
                                chronometer.start()
                            } else {
                                // Resets and stops the counter, then sends the end-of-drill entry.
                                // This is the last step of the stop chain.
                                currn = 0
                                chronometer.setBackgroundResource(R.drawable.shape_gray_yuan)
                                chronometer.text = TimeUtils.FormatMiss(currn).toString();
                                chronometer.stop()
                                contentAdd()
                            }

                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录", "@@22=" + t.message)
                    }
                })
    }

    /**
     * 添加记录内容：演练结束
     */
    private fun contentAdd() {
        val bean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        // Sends type 4 with the record id saved by recordAdd or initData. The operate text is the
        // user name followed by "演练结束".
        map["type"] = "4"
        map["recordId"] = "${MyAppliction.recordId}"
        map["operate"] = "${bean.userName} 演练结束"
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(this).service
                .contentAdd(sign, bean.token, "${bean.userId}", "$time", map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("PatrolRecord", "@@11=" + body.toString())
                        if (body.getInteger("code") != 200) {
                            toast(body.getString("messsage"))
                        } else {
                            toast(body.getString("messsage"))
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }
                })
    }

    override fun ReinitViews() {

    }

    override fun onDestroy() {
        // Resets the counter, its background and its text, then stops the chronometer.
        super.onDestroy()
        currn = 0
        chronometer.setBackgroundResource(R.drawable.shape_gray_yuan)
        chronometer.text = TimeUtils.FormatMiss(currn).toString();
        chronometer.stop()
    }
}
