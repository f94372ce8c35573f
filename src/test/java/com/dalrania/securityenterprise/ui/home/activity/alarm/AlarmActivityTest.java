/*
 * Starts the alarm screen with a fixed position and answered records and insert endpoints, then
 * checks the record list, the shown position and the alarm request. The list is loaded first; a
 * tap on alarm_tv posts the record, and the screen then asks for the list again, which is why the
 * test ends by waiting for a second records request.
 */
package com.dalrania.securityenterprise.ui.home.activity.alarm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.positioning.DingweiDetailActivityTest;
import com.dalrania.securityenterprise.ui.home.activity.positioning.HostLocation;

import org.junit.Before;
import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

public class AlarmActivityTest extends AppTest {
    private static final String RECORDS = "/app/app/security/things/view/alarm/records";
    private static final String INSERT = "/app/app/security/things/one/key/alarm/insert/record";

    @Before
    public void freshStandIns() throws Exception {
        // Resets the position state HostLocation keeps between tests, so a fix from an earlier
        // test does not appear here.
        HostLocation.forgetEarlierTests();
    }

    @Test
    public void J016_sendsTheAlarmWithThePositionAndListsTheRecords() {
        loggedIn();
        server.answer(RECORDS, m(200, "ok", "[{\"userName\":\"李四\",\"alarmStartTime\":1700000000}]"));
        server.answer(INSERT, m(200, "ok", "null"));
        HostLocation.fix(30.0, 120.0);
        AlarmActivity activity = start(AlarmActivity.class);
        RecyclerView records = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> records.getAdapter().getItemCount() == 1);
        StubServer.Request list = server.last(RECORDS);
        assertEquals("3", list.query("schoolId"));
        assertEquals("7", list.query("userId"));
        View row = DingweiDetailActivityTest.row(records, 0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.names)).getText().toString());
        // The title is fixed text; the answered record has no field it could come from.
        assertEquals("110电话报警", ((TextView) row.findViewById(R.id.titles)).getText().toString());
        // The position shows as latitude,longitude from the fix.
        assertEquals("30.0,120.0", ((TextView) activity.findViewById(R.id.position_tv)).getText().toString());

        activity.findViewById(R.id.alarm_tv).performClick();
        waitForToast("报警成功");
        JSONObject body = JSON.parseObject(server.last(INSERT).body());
        // The body carries the same position string the screen shows, along with the logged-in
        // school and user.
        assertEquals("30.0,120.0", body.getString("position"));
        assertEquals("3", body.getString("schoolId"));
        assertEquals("7", body.getString("userId"));
        // The insert request carries the logged-in user's token as a header.
        assertEquals("token-7", server.last(INSERT).header("token"));
        // A successful alarm makes the screen reload the list, so a second records request must
        // arrive.
        waitUntil(() -> server.all(RECORDS).size() == 2);
    }
}
