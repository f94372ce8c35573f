/*
 * Shows a list of app groups, each with a title and a nested four-column grid built from the
 * group's HomeGridBean list. Each bind creates a fresh MyChildGridAdapter and hands it the edit
 * mode held in point. Entries already added are marked by matching their titles against the names
 * given through setList. Tapping an entry outside mode 1 asks the server whether the current user
 * may open it. On code 200 it starts the screen for that entry's ids.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.base.DataUtils;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.bean.MyAppBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAppGridAdapter extends BaseQuickAdapter<MyAppBean, BaseViewHolder> {

    /**
     * Edit mode passed to every child grid as its state; 0 there hides the add icon. setPoint does
     * not refresh, so set it before rows bind or call a refresh afterwards.
     */
    private int point=0;
    /**
     * Titles of entries already added. While it is empty the marking loop in convert is skipped
     * and entry statuses stay as the data had them.
     */
    private List<String> list=new ArrayList<>();
    public MyAppGridAdapter(int layoutResId, List<MyAppBean> data) {
        super(layoutResId, data);
    }

    public void setList(List<String> list){
        this.list=list;
        // A full refresh is needed because the marking against these names happens only inside
        // convert.
        notifyDataSetChanged();
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppBean item) {

        Log.e("XBanner", "loadBanner: "+item.getHomeGridBeans().toString());


        // The group title is shown only when the group has entries; an empty group hides its title
        // view.
        if (item.getHomeGridBeans().size()!=0){
            helper
                    .setText(R.id.grid_name,item.getTitle())
            ;
           helper. setGone(R.id.grid_name,true);
        }else {
            helper. setGone(R.id.grid_name,false);
        }
        // A new child adapter and layout manager are attached on each bind, so a recycled row
        // never shows the previous group's entries.
        RecyclerView recyclerView=helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        MyChildGridAdapter adapter=new MyChildGridAdapter(R.layout.item_my_app_child,item.getHomeGridBeans());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(adapter);
        adapter.setState(point);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (point==1){

                }else {
                    authority(((MyAppBean.HomeGridBean) adapter.getData().get(position)).getIds());

                }


            }
        });

        // For each entry the status is reset to 0, then set to 1 if any name equals its title. For
        // example, list ["A"] with entries A and B gives A=1, B=0. The child adapter was built on
        // this same list, so the notify below redraws it with these statuses.
        if (list.size()>0){


            for (int i=0;i<adapter.getData().size();i++){
                // An entry no longer in the list is shown as not added again.
                (item.getHomeGridBeans().get(i)).setStatu(0);
                for (String name:list){
                    if (name.equals(adapter.getData().get(i).getTitle())){
                        (item.getHomeGridBeans().get(i)).setStatu(1);
                    }

                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds a request holding the user id and the tapped entry's ids, signed with a timestamp in
     * whole seconds. The TreeMap keeps parameters ordered by key when they are passed to
     * SignUtils.sign and the service.
     */
    private void authority(final String levelNumber){

        SharedPreferences sp=mContext.getSharedPreferences("dalrania",Context.MODE_PRIVATE);
        int RoleId=sp.getInt("RoleId",0);
        UserBean userInfor= GreenDaoUtils.userInfor();
        final int ts=(int)(System.currentTimeMillis()/1000);
        TreeMap<String , Object> params =new TreeMap<>();
        params.put("userId",""+userInfor.getUserId());
        params.put("genericId",""+levelNumber);

        String sign= SignUtils.sign(params,"",""+ts);
        GetDataFromServer.getInstance(mContext)
                .getService()
                .authority(sign,userInfor.getToken(), ""+userInfor.getUserId(),""+ts,params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {


                // A response with no body is dropped without any message to the user.
                if (response.body()==null){ return;}

                Log.e("permissionspermissions", "@@11=" + response.body().toString());

                // Code 200 opens the screen for levelNumber, and 102 shows a no-permission toast.
                // Any other code shows the text the server returned.
                if (response.body().getInteger("code")==200){

                    DataUtils.StarActivity(mContext,""+levelNumber);
                }else if (response.body().getInteger("code")==102){
                    StringUtil.toast("没有操作权限");

                }else {
                    StringUtil.toast(response.body().getString("messsage"));
                }


            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network failures are only logged; the user sees nothing.
                Log.e("登录", "@@22=" + t.getMessage());


            }
        });
    }


}
