/*
 * Loads one of three message lists into a single RecyclerView, chosen by the tab last tapped, and
 * refreshes the unread badge after each successful load. Every request is signed from the stored
 * user's school and user ids plus a timestamp in seconds. Replies arrive through answer, which
 * moves onto the fragment's handler before touching views. The field current decides which reply
 * may fill the list, so a slow reply for a tab already left is thrown away. The unread count comes
 * back by another path, handleMsg, and is posted on the bus.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.base.BaseFragment;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementDetailAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementBean;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementDetailBean;
import com.dalrania.securityenterprise.ui.news.mode.NewsNumBean;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.adapter.NewsAssistantAdapter;
import com.jaldatec.medical.home.bean.NewsAssistantBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news tab: system messages (information), notices (announcement) and the message
 * assistant (message), one list each behind a tab. A tapped announcement shows its text and
 * attachments (anndetails). After a list is read the unread count is fetched again and posted
 * as "newsNum" for the badge of the main tabs.
 */
public class NewsFragment extends BaseFragment {
    @BindView(R.id.news_system)
    TextView newsSystem;
    @BindView(R.id.news_notice)
    TextView newsNotice;
    @BindView(R.id.news_assistant)
    TextView newsAssistant;
    @BindView(R.id.news_rv)
    RecyclerView newsRv;

    /**
     * The system tab and the notice tab share this adapter, so tapping an item on either of them
     * opens an announcement detail.
     */
    private AnnouncementAdapter announcementAdapter;
    private NewsAssistantAdapter assistantAdapter;
    /**
     * Holds the resource id of the selected tab view; it is zero until onInitView makes the first
     * call.
     */
    private int current;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        announcementAdapter = new AnnouncementAdapter(mContext, new ArrayList<>());
        announcementAdapter.setOnItemClickListener((adapter, view, position) -> showDetail(announcementAdapter.getData().get(position)));
        assistantAdapter = new NewsAssistantAdapter(R.layout.item_news_assistant, new ArrayList<>());
        // The first list is loaded right away by treating the system tab as tapped.
        onTabClicked(newsSystem);
    }

    @OnClick({R.id.news_system, R.id.news_notice, R.id.news_assistant})
    public void onTabClicked(View tab) {
        current = tab.getId();
        for (TextView view : new TextView[]{newsSystem, newsNotice, newsAssistant}) {
            view.setTextColor(getResources().getColor(view == tab ? R.color.homecolor : R.color.text_main));
        }
        // Both adapters are emptied so the old tab's rows disappear while the new request is in
        // flight.
        announcementAdapter.setNewData(new ArrayList<>());
        assistantAdapter.setNewData(new ArrayList<>());
        newsRv.setAdapter(current == R.id.news_assistant ? assistantAdapter : announcementAdapter);
        // A stored user is required here, because its ids and token are read without a null check.
        UserBean infor = GreenDaoUtils.userInfor();
        // TreeMap keeps the keys sorted, schoolId before userId, so SignUtils.sign always receives
        // the parameters in the same order.
        TreeMap<String, String> map = params(infor);
        // The timestamp is in seconds, not milliseconds: for example 12345678 ms becomes "12345".
        String time = "" + System.currentTimeMillis() / 1000;
        String sign = SignUtils.sign(map, "", time);
        String userId = "" + infor.getUserId();
        GetDataFromServerInterface service = GetDataFromServer.getInstance(mContext).getService();
        Call<JSONObject> call;
        if (current == R.id.news_system) {
            call = service.information(sign, infor.getToken(), userId, time, map);
        } else if (current == R.id.news_notice) {
            call = service.announcement(sign, infor.getToken(), userId, time, map);
        } else {
            call = service.message(sign, infor.getToken(), userId, time, map);
        }
        // Captured so the reply can be checked against the tab selected when it arrives. For
        // example, tap notices and then the assistant before the notices reply comes back: that
        // reply carries news_notice while current is news_assistant, so it is dropped.
        int tabId = current;
        call.enqueue(answer(json -> {
            // an answer for a tab left meanwhile is dropped
            if (tabId != current) {
                return;
            }
            if (tabId == R.id.news_assistant) {
                NewsAssistantBean bean = JSON.parseObject(json.toString(), NewsAssistantBean.class);
                assistantAdapter.setNewData(bean.getData().getList());
            } else {
                // The other two tabs read data.list as an array of AnnouncementBean.
                announcementAdapter.setNewData(JSON.parseArray(json.getJSONObject("data").getString("list"), AnnouncementBean.class));
            }
            // The badge is refreshed only after a list was accepted, never after a failure or a
            // dropped reply.
            getNewsNum();
        }));
    }

    private void showDetail(AnnouncementBean item) {
        UserBean infor = GreenDaoUtils.userInfor();
        TreeMap<String, String> map = params(infor);
        // These are the same signed parameters as the list call plus the item's id, so the id is
        // part of what gets signed.
        map.put("id", "" + item.getId());
        String time = "" + System.currentTimeMillis() / 1000;
        GetDataFromServer.getInstance(mContext).getService()
                .anndetails(SignUtils.sign(map, "", time), infor.getToken(), "" + infor.getUserId(), time, map)
                .enqueue(answer(json -> {
                    // The title and text come from the tapped row; only the attachment list comes
                    // from this reply.
                    AnnouncementDetailBean detail = json.getObject("data", AnnouncementDetailBean.class);
                    RecyclerView annex = new RecyclerView(mContext);
                    annex.setLayoutManager(new LinearLayoutManager(mContext));
                    annex.setAdapter(new AnnouncementDetailAdapter(mContext, detail.getAnnexList()));
                    new AlertDialog.Builder(mContext)
                            .setTitle(item.getNotificationTitle())
                            .setMessage(item.getNotificationContent())
                            .setView(annex)
                            .setPositiveButton("确定", null)
                            .show();
                }));
    }

    private static TreeMap<String, String> params(UserBean infor) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", "" + infor.getSchoolId());
        map.put("userId", "" + infor.getUserId());
        return map;
    }

    private interface Done {
        void accept(JSONObject json);
    }

    /**
     * Runs done with an answer of code 200 while the view is there, else shows the server's
     * message. Going through the fragment's handler drops answers that come after the view is gone.
     */
    private Callback<JSONObject> answer(Done done) {
        return new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body when it could not read one, for example on an error
                // status, and that case is reported like a network failure.
                JSONObject json = response.body();
                handler.post(() -> {
                    if (json == null) {
                        showMessage("请检查网络设置");
                    } else if (json.getIntValue("code") == 200) {
                        // getIntValue gives 0 when code is missing, so any reply without code 200
                        // goes to the message branch.
                        done.accept(json);
                    } else {
                        showMessage(json.getString("messsage"));
                    }
                });
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                handler.post(() -> showMessage("请检查网络设置"));
            }
        };
    }

    private void getNewsNum() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // These ids come from UserUtil, not from the stored UserBean that the list calls use.
        treeMap.put("schoolId", UserUtil.getSchoolId());
        treeMap.put("userId", UserUtil.getUserId());
        // The host must be a BaseActivity for this cast, and the 2013 passed here is what
        // handleMsg matches in arg1.
        UserApi.postMethod(handler, mContext, 2013, 2013, treeMap, Urls.GET_NEWS_NUM, (BaseActivity) mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (msg.what == 4002 && msg.arg1 == 2013) {
            NewsNumBean bean = GsonUtil.map2Bean((Map) ((NewsResponse) msg.obj).getDataObject(), NewsNumBean.class);
            if (bean != null) {
                // The posted badge value is systemInformation plus messageAssistant; notices are
                // not counted.
                mRxManager.post("newsNum", bean.getSystemInformation() + bean.getMessageAssistant());
            }
        }
    }
}
