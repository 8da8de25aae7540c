/*
 * Robolectric test of the FAQ path from the mine tab, needing no login. The list loads three
 * questions from the test server, and tapping the second opens ProblemsDetailsAty with its title
 * and an HTML answer.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FAQ: MineFgt → CommonProblemsAty lists the questions → ProblemsDetailsAty shows one. */
public class CommonProblemsAtyTest extends AppTestBase {

    @Test
    public void questionsListedAndOneOpensItsAnswer() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_tv_common_problem);
        CommonProblemsAty faq = next(main, CommonProblemsAty.class);
        RecyclerView list = faq.findViewById(R.id.common_problems_rv_content);
        // The list fills asynchronously, so the test waits for all three rows before reading
        // position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View second = row(faq, R.id.common_problems_rv_content, 1);
        assertEquals("订单可以取消吗？", text(second, R.id.common_problems_tv_content));

        second.performClick();
        ProblemsDetailsAty details = next(faq, ProblemsDetailsAty.class);
        waitFor(() -> text(details, R.id.problems_details_tv_title).equals("订单可以取消吗？"));
        // The answer view is a WebView despite its tv id. Its content is checked through the
        // shadow's last loadDataWithBaseURL call: the data must contain the expected answer text
        // and the MIME type must be text/html.
        WebView answer = details.findViewById(R.id.problems_details_tv_content);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("待付款和待服务的订单可以在订单详情中取消"));
        assertEquals("text/html", shadowOf(answer).getLastLoadDataWithBaseURL().mimeType);
    }
}
