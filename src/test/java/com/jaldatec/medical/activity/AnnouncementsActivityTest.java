/*
 * Checks the notice list and a single notice. The list is fetched for the logged-in school.
 * Tapping a row reopens AnnouncementsActivity as the detail screen, which shows the row's title
 * and content and then loads the attachments for that notice id.
 */
package com.jaldatec.medical.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Test;

import harness.AppTest;

import static org.junit.Assert.assertEquals;

/** Notices (module 6117, medical home "通告"): the list and one notice with its attachments. */
public class AnnouncementsActivityTest extends AppTest {
    static final String LIST = "/app/app/complex/application/app/display/notification/announcement";
    static final String DETAIL = "/app/app/complex/application/view/notification/announcement/details";

    /**
     * RecyclerView makes no view holders until it has been measured and laid out. A fixed 1080 by
     * 6000 pass gives the row a real size so the holder lookup does not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void noticesListAndOneShowsItsAttachments() {
        loggedIn();
        server.answer(LIST, m(200, "", "{\"list\":[{\"id\":31,\"notificationTitle\":\"停水通知\",\"userName\":\"校办\","
                + "\"releaseTime\":1700000000,\"notificationContent\":\"周五停水\",\"count\":12}]}"));
        server.answer(DETAIL, m(200, "", "{\"annexList\":[{\"attachmentPath\":\"files/a.pdf\"}]}"));
        AnnouncementsActivity list = start(AnnouncementsActivity.class);
        RecyclerView rows = list.findViewById(R.id.ann_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("3", server.last(LIST).query("schoolId"));
        assertEquals("12人阅读数", ((TextView) row(rows, 0).findViewById(R.id.peoples)).getText().toString());

        row(rows, 0).performClick();
        // The detail is the same activity class, opened a second time.
        AnnouncementsActivity notice = follow(list, AnnouncementsActivity.class);
        assertEquals("停水通知", ((TextView) notice.findViewById(R.id.ann_title)).getText().toString());
        assertEquals("周五停水", ((TextView) notice.findViewById(R.id.ann_content)).getText().toString());
        RecyclerView annexes = notice.findViewById(R.id.ann_list);
        // The adapter can still be null until the attachment reply arrives, so the check guards
        // against that first.
        waitUntil(() -> annexes.getAdapter() != null && annexes.getAdapter().getItemCount() == 1);
        assertEquals("31", server.last(DETAIL).query("id"));
        // Each attachment row shows its attachmentPath as its text.
        assertEquals("files/a.pdf", ((TextView) row(annexes, 0).findViewById(R.id.down)).getText().toString());
    }
}
