/*
 * Checks the issued-tasks screen. The setup logs in, stubs the task-list and status-change
 * answers, and keeps a task row. The test reads that row's title and formatted time and checks the
 * list request's user and school ids. It then taps the row and calls choose(1), and expects status
 * 1 to be sent for task 4, followed by the 修改成功 toast.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;

import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

public class TaskIssuedActivityTest extends ScreenTest {
    private View task;

    @Before
    public void open() {
        loggedIn();
        server.answer(M + "complex/application/app/shows/and/issues/tasks", m(200, "ok",
                "{\"list\":[{\"id\":4,\"title\":\"检查灭火器\",\"time\":\"1700000000\",\"status\":0}]}"));
        server.answer(M + "complex/application/change/task/status", m(200, "ok", "null"));
        task = row(list(start(TaskIssuedActivity.class)), 1, 0);
    }

    @Test
    public void listsTheTasksAndMarksOneDone() {
        assertEquals("检查灭火器", text(task, R.id.title));
        // The time field holds epoch seconds as a string, so 1700000000 becomes 1700000000000 ms.
        // It is formatted in the JVM's default zone on both sides, so the check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700000000000L)), text(task, R.id.times));
        StubServer.Request shown = server.last(M + "complex/application/app/shows/and/issues/tasks");
        // 7 and 3 are the user and school ids that loggedIn() stores.
        assertEquals("7", shown.query("userId"));
        assertEquals("3", shown.query("schoolId"));
        task.performClick();
        choose(1);
        StubServer.Request sent = server.await(M + "complex/application/change/task/status", 5000);
        assertEquals("4", sent.query("id"));
        assertEquals("1", sent.query("status"));
        waitForToast("修改成功");
    }
}
