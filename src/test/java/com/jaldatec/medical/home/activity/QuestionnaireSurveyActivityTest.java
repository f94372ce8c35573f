/*
 * Tests the questionnaire screen in both of its modes: with no extras it lists the user's records,
 * and with Ids, title and status extras it shows one questionnaire's questions. Answers are given
 * by tapping option views. Submitting sends the chosen option ids as one comma-separated list.
 * Submission is refused while a choice question is unanswered, and the submit button is hidden
 * once the questionnaire has been answered. ScreenTest provides the list, row and toast helpers.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.home.adapter.QuestionnaireListChildAdapter;

import org.junit.Before;
import org.junit.Test;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QuestionnaireSurveyActivityTest extends ScreenTest {

    @Before
    public void answers() {
        loggedIn();
        // Three questions: type 0 is single choice, type 1 takes several picks, and type 2 is a
        // fill-in with no options.
        server.answer(M + "safe/manage/investigation/details", m(200, "ok", "{\"contents\":["
                + "{\"type\":0,\"contentTitle\":\"参加过演练吗\",\"contentOptions\":[{\"id\":81,\"optionContent\":\"是\"},{\"id\":82,\"optionContent\":\"否\"}]},"
                + "{\"type\":1,\"contentTitle\":\"会用哪些器材\",\"contentOptions\":[{\"id\":83,\"optionContent\":\"灭火器\"},{\"id\":84,\"optionContent\":\"消防栓\"},{\"id\":85,\"optionContent\":\"防毒面具\"}]},"
                + "{\"type\":2,\"contentTitle\":\"建议\",\"contentOptions\":[]}]}"));
        // Submission succeeds in every test that gets that far.
        server.answer(M + "safe/manage/investigation/option/record/operate", m(200, "ok", "null"));
    }

    private QuestionnaireSurveyActivity questionnaire(int status) {
        // A status of 0 gives an open questionnaire and 1 an answered one, as the last two tests
        // show.
        return start(QuestionnaireSurveyActivity.class, new Intent().putExtra("Ids", "8").putExtra("title", "校园安全调查").putExtra("status", status));
    }

    /** Taps option j of question q. */
    private static void tap(QuestionnaireSurveyActivity activity, int q, int j) {
        RecyclerView options = row(list(activity), 3, q).findViewById(R.id.recyclerview);
        // Taps child views rather than adapter positions, so the option list must already have
        // been laid out by the row call.
        options.getChildAt(j).performClick();
    }

    @Test
    public void answersAQuestionnaireFromTheRecords() {
        server.answer(M + "safe/manage/investigation/record", m(200, "ok",
                "{\"list\":[{\"id\":8,\"title\":\"校园安全调查\",\"time\":\"1700000000\",\"status\":0}]}"));
        // Started with no extras, the activity shows the records list instead of a questionnaire.
        QuestionnaireSurveyActivity records = start(QuestionnaireSurveyActivity.class);
        View record = row(list(records), 1, 0);
        assertEquals("校园安全调查", text(record, R.id.title));
        assertEquals("7", server.last(M + "safe/manage/investigation/record").query("userId"));
        record.performClick();
        // The record opens a second instance of the same activity, this time for that
        // questionnaire.
        QuestionnaireSurveyActivity activity = follow(records, QuestionnaireSurveyActivity.class);
        assertEquals("8", server.await(M + "safe/manage/investigation/details", 5000).query("id"));
        // Each title is the question text, two spaces, then its kind in brackets.
        assertEquals("参加过演练吗  (单选)", text(row(list(activity), 3, 0), R.id.que_title));
        assertEquals("建议  (填空)", text(list(activity).getChildAt(2), R.id.que_title));

        tap(activity, 0, 0);
        tap(activity, 0, 1); // a single choice keeps the last pick only
        tap(activity, 1, 0);
        tap(activity, 1, 2);
        activity.findViewById(R.id.survey_submit).performClick();
        StubServer.Request sent = server.await(M + "safe/manage/investigation/option/record/operate", 5000);
        assertEquals("8", sent.form("recordId"));
        assertEquals("7", sent.form("userId"));
        // 82 is the single choice's last pick and 83 and 85 are the two multiple picks, in
        // question order; the fill-in adds nothing.
        assertEquals("82,83,85", sent.form("optionIds"));
        waitForToast("提交成功");
        // After a successful submit the screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyChoiceQuestionNeedsAnAnswer() {
        QuestionnaireSurveyActivity activity = questionnaire(0);
        tap(activity, 0, 0);
        activity.findViewById(R.id.survey_submit).performClick();
        // The second choice question is unanswered, so the check fails before any request is made.
        assertEquals("还有未回答的题目", toast());
        // Lets queued work run, so that a late request would show up before the null check.
        idle();
        assertNull(server.last(M + "safe/manage/investigation/option/record/operate"));
    }

    @Test
    public void anAnsweredQuestionnaireIsOnlyShown() {
        QuestionnaireSurveyActivity activity = questionnaire(1);
        tap(activity, 0, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.survey_submit).getVisibility());
        RecyclerView options = list(activity).getChildAt(0).findViewById(R.id.recyclerview);
        // With status 1 a tap leaves the option unmarked, in addition to the submit button being
        // hidden.
        assertFalse(((QuestionnaireListChildAdapter) options.getAdapter()).getData().get(0).isIsclick());
    }
}
