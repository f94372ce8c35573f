/*
 * Checks the risk-identification screen, which lists the school's identified risks. Its edit
 * dialog starts with the model risks of status 1 ticked and sends the ticked ids after changes. A
 * refused list shows the server's message and the empty view.
 */
package com.jaldatec.medical.home.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaldatec.medical.R;
import com.jaldatec.medical.base.DataUtils;
import com.jaldatec.medical.home.adapter.RiskAssAdapter;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RiskActivityTest extends ScreenTest {

    @Test
    public void listsTheRisksAndEditsWhichAreIdentified() {
        loggedIn();
        server.answer(M + "risk/riskIdentify", m(200, "ok",
                "{\"list\":[{\"subjectName\":\"实验室\",\"potentialRisk\":\"化学品泄漏\",\"faultType\":\"管理缺陷\"}]}"));
        server.answer(M + "risk/riskIdentify/model", m(200, "ok", "{\"list\":["
                + "{\"id\":1,\"subjectName\":\"实验室\",\"potentialRisk\":\"化学品泄漏\",\"status\":1},"
                + "{\"id\":2,\"subjectName\":\"食堂\",\"potentialRisk\":\"燃气泄漏\",\"status\":0},"
                + "{\"id\":3,\"subjectName\":\"操场\",\"potentialRisk\":\"踩踏\",\"status\":1}]}"));
        server.answer(M + "risk/riskIdentify/edit", m(200, "ok", "null"));
        RiskActivity activity = start(RiskActivity.class);
        View risk = row(list(activity), 1, 0);
        assertEquals("实验室", text(risk, R.id.ass_name));
        assertEquals("化学品泄漏", text(risk, R.id.ass_source));
        assertEquals("管理缺陷", text(risk, R.id.ass_type));
        assertEquals("3", server.last(M + "risk/riskIdentify").query("schoolId"));

        activity.findViewById(R.id.risk_edit).performClick();
        waitUntil(() -> dialog() != null && dialog().isShowing());
        // When the dialog opens, DataUtils.ListId holds the ids of the status-1 model entries, in
        // list order.
        assertEquals(Arrays.asList(1, 3), DataUtils.ListId);
        choose(0); // untick 实验室
        choose(1); // tick 食堂
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Unticking 1 and ticking 2 gives "3,2": the kept ids stay in order and new ones are
        // appended.
        assertEquals("3,2", server.await(M + "risk/riskIdentify/edit", 5000).query("ids"));
        waitForToast("提交成功");
    }

    @Test
    public void aRefusedListSaysWhyAndShowsTheEmptyView() {
        loggedIn();
        // Code 102 is treated as a failure and its message is shown.
        server.answer(M + "risk/riskIdentify", m(102, "没有操作权限", "null"));
        RiskActivity activity = start(RiskActivity.class);
        waitForToast("没有操作权限");
        // The adapter's data is empty, yet its item count is one because of the empty view.
        assertTrue(((RiskAssAdapter) list(activity).getAdapter()).getData().isEmpty());
        assertEquals(1, list(activity).getAdapter().getItemCount()); // the empty view
    }
}
