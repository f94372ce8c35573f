/*
 * Manages the user's own functions against the full module menu. The list mine backs both the icon
 * adapter and the edit adapter, and the edit button swaps which one the top grid shows. loadMine
 * and loadAll each send one signed request through send, which calls back only on code 200 or 101.
 * onEvenMyApp runs on the main thread for each EvenMyApp posted while the screen is registered. It
 * adds or deletes one module and, on success, reloads both lists.
 */
package com.jaldatec.medical.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.ui.home.adapter.FunctionTopAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.base.DataUtils;
import com.jaldatec.medical.bean.HomeGridsBean;
import com.jaldatec.medical.home.adapter.HListAdapter;
import com.jaldatec.medical.home.adapter.MyAppGridAdapter;
import com.jaldatec.medical.home.bean.MyAppBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All functions ("更多应用" of both home screens). Top: my functions (user/show/my/function), as
 * icons, or with delete marks while editing. Below: the menu of DataUtils.datas(), keeping the
 * tiles the server lists (user/return/all/functional/modules, by name) with their module ids; a
 * tile opens its module after the permission check, or while editing, adds it to my functions.
 * Adding and deleting (EvenMyApp) go to user/new/user/function and user/delete/user/function; a
 * change reloads both lists and posts "function" so the home grid reloads.
 */
public class MyAppActivity extends BaseActivity {
    /**
     * One list is shared by mineAdapter and mineEditAdapter. loadMine clears and refills it once,
     * and whichever adapter is attached sees the change.
     */
    private final List<HomeFunctionBean> mine = new ArrayList<>();
    private RecyclerView mineView;
    private TextView edit;
    private FunctionTopAdapter mineAdapter;
    private HListAdapter mineEditAdapter;
    private MyAppGridAdapter allAdapter;
    /**
     * False at start, so the top grid opens with mineAdapter and the menu tiles get point 0.
     */
    private boolean editing;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_app);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        edit = findViewById(R.id.my_app_edit);
        edit.setOnClickListener(v -> setEditing(!editing));
        mineView = findViewById(R.id.my_app_mine);
        // Six icons per row.
        mineView.setLayoutManager(new GridLayoutManager(this, 6));
        mineAdapter = new FunctionTopAdapter(this, mine);
        mineEditAdapter = new HListAdapter(R.layout.item_img, mine);
        mineEditAdapter.setState(1);
        mineView.setAdapter(mineAdapter);
        RecyclerView all = findViewById(R.id.my_app_all);
        all.setLayoutManager(new LinearLayoutManager(this));
        allAdapter = new MyAppGridAdapter(R.layout.item_my_app_grid, new ArrayList<>());
        all.setAdapter(allAdapter);
        // Registered here and unregistered in onDestroy, so onEvenMyApp receives events only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        loadMine();
        loadAll();
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        edit.setText(editing ? "完成" : "编辑");
        // Swapping adapters on the same RecyclerView redraws the top grid in the other style
        // without touching mine.
        mineView.setAdapter(editing ? mineEditAdapter : mineAdapter);
        allAdapter.setPoint(editing ? 1 : 0);
        // setPoint only changes a value in the adapter, so a full notify makes every visible tile
        // rebind with it.
        allAdapter.notifyDataSetChanged();
    }

    private void loadMine() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("userId", userId());
        String time = time();
        send(service().function(SignUtils.sign(map, "", time), token(), userId(), time, map), body -> {
            // Cleared before the code check, so a 101 answer (no functions) leaves mine empty
            // rather than stale.
            mine.clear();
            List<String> names = new ArrayList<>();
            // 101: no functions of mine
            if (body.getIntValue("code") == 200) {
                for (HomeGridsBean.DataBean bean : JSON.parseObject(body.toString(), HomeGridsBean.class).getData()) {
                    // Each server row becomes a HomeFunctionBean carrying its module name, module
                    // id as text, icon and row id.
                    mine.add(new HomeFunctionBean(bean.getModuleName(), "", bean.getModuleId() + "", 1, bean.getModuleIcon(), bean.getId()));
                    names.add(bean.getModuleName());
                }
            }
            // Notifies the adapter currently attached. The other one reads the same list when
            // setEditing attaches it.
            mineView.getAdapter().notifyDataSetChanged();
            // The names of my functions go to the menu adapter; a 101 answer gives it an empty
            // list.
            allAdapter.setList(names);
        });
    }

    private void loadAll() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", userId());
        String time = time();
        send(service().modules(SignUtils.sign(map, "", time), token(), userId(), time, map), body -> {
            // Maps module name to module id. If two rows share a name, the later id wins.
            Map<String, String> ids = new HashMap<>();
            if (body.getIntValue("code") == 200) {
                for (HomeGridsBean.DataBean bean : JSON.parseObject(body.toString(), HomeGridsBean.class).getData()) {
                    ids.put(bean.getModuleName(), "" + bean.getModuleId());
                }
            }
            // The groups from DataUtils.datas() are pruned in place against the server's names
            // before being shown.
            List<MyAppBean> groups = DataUtils.datas();
            for (MyAppBean group : groups) {
                // An explicit Iterator lets tiles be removed during the loop without a
                // ConcurrentModificationException.
                for (Iterator<MyAppBean.HomeGridBean> it = group.getHomeGridBeans().iterator(); it.hasNext(); ) {
                    MyAppBean.HomeGridBean tile = it.next();
                    // Example: if the server lists "X" with id 12, a tile titled "X" gets ids
                    // "12", and a tile whose title the server does not list is removed. On 101 the
                    // map is empty, so every tile goes, though the groups themselves stay in the
                    // list.
                    if (ids.containsKey(tile.getTitle())) {
                        tile.setIds(ids.get(tile.getTitle()));
                    } else {
                        it.remove();
                    }
                }
            }
            allAdapter.setNewData(groups);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenMyApp(EvenMyApp event) {
        // One timestamp serves both the signature and the time argument of whichever request is
        // sent.
        String time = time();
        // Shared by add and delete, and run only when send accepts the answer. The lists are
        // refetched from the server rather than edited locally.
        Done changed = body -> {
            loadMine();
            loadAll();
            new RxManager().post("function", "");
        };
        // Type 1 adds; every other type deletes.
        if (event.getType() == 1) {
            TreeMap<String, String> item = new TreeMap<>();
            item.put("userId", userId());
            item.put("moduleId", event.getIds());
            // The add body is a one-element list holding the same map that was signed.
            ArrayList<TreeMap<String, String>> body = new ArrayList<>(Collections.singletonList(item));
            send(service().addFunction(SignUtils.sign(item, "", time), token(), userId(), time, body), changed);
        } else {
            TreeMap<String, List<String>> body = new TreeMap<>();
            // The delete body is {"ids": [event ids]}, and that map itself is what gets signed.
            body.put("ids", Collections.singletonList(event.getIds()));
            send(service().deleFunction(SignUtils.sign(body, "", time), token(), userId(), time, body), changed);
        }
    }

    /**
     * Callback for answers that send accepts; it receives the parsed body.
     */
    private interface Done {
        void accept(JSONObject body);
    }

    /** Hands an answer of code 200 (or 101, no data) to done, else shows the server's message. */
    private void send(Call<JSONObject> call, Done done) {
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject body = response.body();
                // A missing body ends the call here without a message and without calling done.
                if (body == null) {
                    return;
                }
                // fastjson's getIntValue reads a missing code as 0, which falls through to the
                // message branch.
                int code = body.getIntValue("code");
                if (code == 200 || code == 101) {
                    done.accept(body);
                } else {
                    toast(body.getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Failed calls show a generic network hint and never reach done.
                toast("请检查网络设置");
            }
        });
    }

    private GetDataFromServerInterface service() {
        return GetDataFromServer.getInstance(this).getService();
    }

    /**
     * Seconds since the epoch as text, e.g. 1700000000123 ms gives "1700000000".
     */
    private static String time() {
        return "" + System.currentTimeMillis() / 1000;
    }

    private static String token() {
        // Looks the user up through GreenDaoUtils on every call instead of keeping a copy.
        return GreenDaoUtils.userInfor().getToken();
    }

    private static String userId() {
        return "" + GreenDaoUtils.userInfor().getUserId();
    }
}
