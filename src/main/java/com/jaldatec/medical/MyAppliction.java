package com.jaldatec.medical;

import android.content.Context;

import com.dalrania.securityenterprise.AppApplication;
import com.jaldatec.medical.bean.TerminalEntity;
import com.jaldatec.medical.home.bean.PlanDetailBean;
import com.jaldatec.medical.home.bean.RecordBean;
import com.ogaclejapan.rx.binding.RxProperty;
import com.zlw.main.recorderlib.RecordManager;

import java.util.List;

/**
 * The application as this package's screens reach it (the one AppApplication), with the state
 * they share: the drill plan in use, the patrol records of a scan and the broadcast terminals.
 */
public class MyAppliction extends AppApplication {
    private static Context context;
    /** The drill plan opened last, and the id of its running record. */
    public static PlanDetailBean Pbean;
    public static int recordId;
    /** My patrol tasks of the last checkpoint scanned. */
    public static List<RecordBean.DataBean> records;
    /** The area numbers of the terminals chosen for broadcasts; null until some are chosen. */
    public static String[] terminal;
    public static RxProperty<List<TerminalEntity.DataBean>> terminalBeans = RxProperty.create();
    public static RxProperty<Integer> popVisibility = RxProperty.create();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RecordManager.getInstance().init(this, false);
    }
}
