/*
 * Checks the organization screen: the department list from the structure endpoint, each
 * department's nested member list with joined position titles, and folding a department by its
 * arrow. It also opens a member's detail screen, which loads that member's profile by user id.
 * Finally it checks that a rebound member row clears the titles left over from its earlier member.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.ui.home.activity.structure.StructureDetailActivity;
import com.jaldatec.medical.R;

import org.junit.Test;

import harness.AppTest;

import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;

public class OrganizationActivityTest extends AppTest {

    @Test
    public void J132_J133_listsDepartmentsFoldsThemAndOpensAMember() {
        loggedIn();
        server.answer("/app/app/message/organization/structure/display", m(200, "ok",
                "[{\"departmentName\":\"保卫处\",\"puser\":[{\"userId\":\"12\",\"userName\":\"赵六\",\"headPortrait\":\"h/12.jpg\","
                        + "\"middleJob\":[{\"positionList\":{\"positionTitle\":\"队长\"}},{\"positionList\":{\"positionTitle\":\"保安\"}}]},"
                        + "{\"userId\":\"13\",\"userName\":\"孙七\",\"middleJob\":[]}]}]"));
        server.answer("/user/view/user/profile", d(200, "ok", "[{\"userName\":\"赵六\",\"userPhone\":\"13900000012\"}]"));
        OrganizationActivity a = start(OrganizationActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // schoolId 3 comes from the user set up by loggedIn.
        assertEquals("3", server.last("/app/app/message/organization/structure/display").query("schoolId"));
        View department = row(list, 0);
        // The title is the department name, two spaces, then the member count in brackets.
        assertEquals("保卫处  (2)", text(department, R.id.or_title));
        View member = row((RecyclerView) department.findViewById(R.id.recyclerview), 0);
        assertEquals("赵六", text(member, R.id.org_name));
        // The position titles of a member's middleJob entries are joined with a comma, in list
        // order.
        assertEquals("队长,保安", text(member, R.id.org_job));

        department.findViewById(R.id.or_arr).performClick();
        // The arrow toggles the nested member list; the second click shows it again before a
        // member is reached.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.recyclerview).getVisibility());
        department.findViewById(R.id.or_arr).performClick();
        member = row((RecyclerView) row(list, 0).findViewById(R.id.recyclerview), 0);
        member.performClick();
        StructureDetailActivity detail = follow(a, StructureDetailActivity.class);
        // The detail screen sends the member's userId as a form field.
        assertEquals("12", server.await("/user/view/user/profile", 5000).form("userId"));
        waitUntil(() -> "13900000012".equals(text(detail.getWindow().getDecorView(), R.id.phone)));
        assertEquals("赵六", text(detail.getWindow().getDecorView(), R.id.org_name));
        // The view that showed the first member is bound again to the second member, whose
        // middleJob is empty.
        View reused = Screens.recycled((RecyclerView) row(list, 0).findViewById(R.id.recyclerview), 0, 1);
        assertEquals("孙七", text(reused, R.id.org_name));
        assertEquals("", text(reused, R.id.org_job)); // not the titles of the row's earlier member
    }
}
