/*
 * Drives the safety-knowledge screen against the stub server, whose category endpoint answers with
 * one category holding three articles. open() runs before each test, registering that answer
 * before the activity starts so its first load finds it. Each test then waits for the single
 * category row with row(list, 1, 0). From that row the tests check the shortened article list, the
 * detail screen, the "more" screen listing one category, and a title search that lists every
 * match.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SafetyKnowledgeActivityTest extends ScreenTest {
    /**
     * Three articles with ids 51, 52 and 53 in one category: the first test expects two of them
     * under the category, the search test all three.
     */
    private static final String ARTICLES = "[{\"id\":51,\"title\":\"灭火器的使用\",\"releaseTime\":1700000000},"
            + "{\"id\":52,\"title\":\"火场逃生\",\"releaseTime\":1700000000},{\"id\":53,\"title\":\"电器防火\",\"releaseTime\":1700000000}]";
    private SafetyKnowledgeActivity activity;

    @Before
    public void open() {
        loggedIn();
        server.answer(M + "safeeducation/app/security/knowledge/classification/displaydata",
                m(200, "ok", "[{\"id\":5,\"fatherNode\":\"消防安全\",\"safetyKnowledgeList\":" + ARTICLES + "}]"));
        activity = start(SafetyKnowledgeActivity.class);
    }

    @Test
    public void showsTwoArticlesPerCategoryAndOpensOne() {
        View category = row(list(activity), 1, 0);
        assertEquals("消防安全", text(category, R.id.title));
        RecyclerView articles = category.findViewById(R.id.recyclerview);
        // Three articles arrive but only two are listed, so the category view shows at most two
        // articles per category.
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals("3", server.last(M + "safeeducation/app/security/knowledge/classification/displaydata").query("schoolId"));

        // The detail answer is registered before the tap, because the detail screen requests it as
        // soon as it opens.
        server.answer(M + "safeeducation/app/security/knowledge/details", m(200, "ok",
                "{\"title\":\"灭火器的使用\",\"releaseTime\":1700000000,\"content\":\"<p>先拔保险销</p>\"}"));
        articles.getChildAt(0).performClick();
        SafetyKnowledgeDetailActivity detail = follow(activity, SafetyKnowledgeDetailActivity.class);
        // await blocks for up to 5000 ms because the request is sent off the main thread; id 51 is
        // the first article's id from ARTICLES.
        assertEquals("51", server.await(M + "safeeducation/app/security/knowledge/details", 5000).query("id"));
        // The title is filled in once the detail reply arrives, so the test polls; the content is
        // shown without its p tags, and trim removes surrounding whitespace.
        waitUntil(() -> "灭火器的使用".equals(((TextView) detail.findViewById(R.id.detail_title)).getText().toString()));
        assertEquals("先拔保险销", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString().trim());
    }

    @Test
    public void moreListsTheCategorysArticles() {
        row(list(activity), 1, 0).findViewById(R.id.more).performClick();
        server.answer(M + "safeeducation/app/security/knowledge/display", m(200, "ok",
                "[{\"id\":53,\"fatherNode\":\"消防安全\",\"subclassificationName\":\"电器防火\",\"releaseTime\":1700000000}]"));
        SafetyKnowledgeActivity more = follow(activity, SafetyKnowledgeActivity.class);
        // classificationId 5 is the id of the category in the setup answer, carried by the "more"
        // tap into the new screen's request.
        assertEquals("5", server.await(M + "safeeducation/app/security/knowledge/display", 5000).query("classificationId"));
        assertEquals("消防安全", ((TextView) more.findViewById(R.id.knowledge_title)).getText().toString());
        View article = row(list(more), 1, 0);
        // A row on the "more" screen joins fatherNode and subclassificationName with a hyphen.
        assertEquals("消防安全-电器防火", text(article, R.id.title));
        article.performClick();
        // The tapped article's id 53 reaches the detail screen as the string extra "Ids".
        assertEquals("53", follow(more, SafetyKnowledgeDetailActivity.class).getIntent().getStringExtra("Ids"));
    }

    @Test
    public void searchListsEveryArticleFoundByTitle() {
        // Waiting for the first load before clearing keeps that load's request apart from the
        // search request awaited below.
        row(list(activity), 1, 0);
        server.clear();
        ((TextView) activity.findViewById(R.id.search_et)).setText("火");
        activity.findViewById(R.id.search_btn).performClick();
        // The search reuses the category endpoint, sending the typed text as the title parameter.
        assertEquals("火", server.await(M + "safeeducation/app/security/knowledge/classification/displaydata", 5000).query("title"));
        View category = row(list(activity), 1, 0);
        // After a search the category shows all three matches rather than two, and its "more" link
        // is hidden.
        assertEquals(3, ((RecyclerView) category.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, category.findViewById(R.id.more).getVisibility());
    }
}
