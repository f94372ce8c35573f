/*
 * Shows three lists for the user's school: canteens, canteen staff and suppliers. onInitView
 * attaches an adapter to each list and sends three GET requests with the same schoolId map. Each
 * answer comes back through handleMsg, where msg.arg1 picks the list to fill. A click on a child
 * view of a staff or supplier row opens one picture in ImagePreview.
 */
package com.jaldatec.medical.home.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.adapter.CanteenListAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.CanteentStaffAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.CanteentSupplierAdapter;
import com.dalrania.securityenterprise.ui.home.mode.CanteenBaseBean;
import com.dalrania.securityenterprise.ui.home.mode.CanteenListBean;
import com.dalrania.securityenterprise.ui.home.mode.CanteenStaffBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.jaldatec.medical.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

/**
 * Canteen management of the medical home ("配餐管理"): the school's canteens, their staff and their
 * suppliers, one list each. A staff health certificate or a supplier licence opens in the picture
 * viewer.
 */
public class PeiCanManagementActivity extends BaseActivity {
    /**
     * Request paths handed to UserApi.getMethod, one per list.
     */
    static final String CANTEENS = "/canteen/dining/room/list";
    static final String STAFF = "/canteen/staff/list";
    static final String SUPPLIERS = "/canteen/supplier/list";

    /**
     * Built by the field initialisers, so each adapter exists before onInitView attaches it and
     * before any answer reaches handleMsg.
     */
    private final CanteenListAdapter canteens = new CanteenListAdapter(this, new ArrayList<>());
    private final CanteentStaffAdapter staff = new CanteentStaffAdapter(this, new ArrayList<>());
    private final CanteentSupplierAdapter suppliers = new CanteentSupplierAdapter(this, new ArrayList<>());

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pei_can;
    }

    @Override
    protected void onInitView() {
        // The base class sets up first; the lists and requests follow.
        super.onInitView();
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        list(R.id.pei_can_canteens, canteens);
        list(R.id.pei_can_staff, staff);
        list(R.id.pei_can_suppliers, suppliers);
        // Passes the clicked row's health-certificate path to preview. The supplier listener below
        // does the same with the licence image path.
        staff.setOnItemChildClickListener((a, view, position) -> preview(staff.getData().get(position).getHealthCertificate()));
        suppliers.setOnItemChildClickListener((a, view, position) -> preview(suppliers.getData().get(position).getBusinessLicenseImgurl()));
        // The same map instance goes to all three requests.
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", UserUtil.getSchoolId());
        // The values 1, 2 and 3 here match the msg.arg1 values that handleMsg routes to canteens,
        // staff and suppliers.
        UserApi.getMethod(handler, mContext, 1, 1, map, CANTEENS, this);
        UserApi.getMethod(handler, mContext, 2, 2, map, STAFF, this);
        UserApi.getMethod(handler, mContext, 3, 3, map, SUPPLIERS, this);
    }

    /**
     * Gives one list a vertical LinearLayoutManager and its adapter.
     */
    private void list(int id, MyBaseQuickAdapter<?, ?> adapter) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    private void preview(String path) {
        ImageInfo info = new ImageInfo();
        // The path passed through UrlUtil.isAll is used as both the origin and the thumbnail
        // address.
        info.setOriginUrl(UrlUtil.isAll(path));
        info.setThumbnailUrl(UrlUtil.isAll(path));
        ArrayList<ImageInfo> list = new ArrayList<>();
        list.add(info);
        // Opens a one-image list at index 0.
        ImagePreview.getInstance().setContext(this).setImageInfoList(list).setIndex(0).start();
    }

    @Override
    protected void handleMsg(Message msg) {
        // The base class handles the message first.
        super.handleMsg(msg);
        // Here a success answer carries a NewsResponse, and its data object is turned into beans
        // of the target list's type.
        if (msg.what == 4002) {
            Object data = ((NewsResponse) msg.obj).getDataObject();
            if (msg.arg1 == 1) {
                canteens.setNewData(JsonUtil.toList1(data, CanteenListBean.class));
            } else if (msg.arg1 == 2) {
                staff.setNewData(JsonUtil.toList1(data, CanteenStaffBean.class));
            } else {
                suppliers.setNewData(JsonUtil.toList1(data, CanteenBaseBean.class));
            }
        } else if (msg.what == 4001) {
            // Shows the response's message when obj is a NewsResponse, otherwise obj's string
            // form; a null obj shows as "null".
            showMessage(msg.obj instanceof NewsResponse ? ((NewsResponse) msg.obj).getMsg() : "" + msg.obj);
        }
    }
}
