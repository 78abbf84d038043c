/*
 * Tests of the approval screen, reached from task details through the agree, return, decline or cc
 * take-part buttons. The details screen requests a result, and the test hands that result back by
 * hand as the system would. A result code of 101 makes the details pager drop the handled task and
 * reloads the home lists. Return, decline and take-part need a comment before anything is sent,
 * while agree does not.
 */
package net.ixvazo.boss.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;

public class ApprovalActivityTest extends AppTest {

    /** Taps the first task of the tab and opens its details. */
    private static <T extends TaskDetailsActivity> T details(String tab, Class<T> type) {
        // The tap on position 1 picks the tab's first task, and the shared helper checks that the
        // tap targets the expected details class.
        return TaskDetailsActivityTest.details(type, tap(tab, 1));
    }

    /** Taps the button and opens the approval screen it asks for. */
    private ApprovalActivity approval(TaskDetailsActivity details, int button, String title) {
        details.findViewById(button).performClick();
        // The request is only peeked, so it stays queued for returnResult to take later.
        Intent intent = shadowOf(details).peekNextStartedActivityForResult().intent;
        assertEquals(title, intent.getStringExtra("Title"));
        // The title travels in the "Title" extra and is shown in the screen's title bar.
        ApprovalActivity approval = start(ApprovalActivity.class, intent);
        assertEquals(title, text(approval.findViewById(R.id.title_text), R.id.title_text));
        return approval;
    }

    private static void submit(ApprovalActivity approval, String comment) {
        ((EditText) approval.findViewById(R.id.approval_content)).setText(comment);
        approval.findViewById(R.id.approval_submit).performClick();
    }

    /** Hands the approval screen's result back to the details screen, as the system does. */
    private static void returnResult(TaskDetailsActivity details, ApprovalActivity approval) {
        // Taking the request consumes it, and the approval screen's own result code is passed back
        // with no data.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        shadowOf(details).receiveResult(request.intent, shadowOf(approval).getResultCode(), null);
    }

    @Test
    public void returnAndDeclineNeedAComment() {
        TaskDetailsActivity details = details("pending", TaskDetailsActivity.class);
        // Each submit opens a fresh approval screen, and the empty comment is refused before any
        // request is sent; the zero ResumeBookmark calls confirm this once pending work has run.
        submit(approval(details, R.id.reject, "返回修改"), "");
        assertEquals("请填写审批内容!", toast());
        submit(approval(details, R.id.decline, "不同意"), "");
        assertEquals("请填写审批内容!", toast());
        waitFor(() -> true);
        assertEquals(0, server.calls("ResumeBookmark"));
    }

    @Test
    public void agreeingSubmitsAndTheTaskLeavesThePagerAndTheLists() {
        TaskDetailsActivity details = details("pending", TaskDetailsActivity.class);
        assertEquals(3, details.pagerAdapter.getCount());
        ApprovalActivity approval = approval(details, R.id.agree, "同意");
        // Agree accepts an empty comment.
        submit(approval, "");
        waitFor(() -> approval.isFinishing());
        assertEquals("审批结果提交成功!", toast());
        assertEquals(101, shadowOf(approval).getResultCode());
        assertEquals("已办", server.status("T01"));

        // After the 101 result the pager goes from 3 pages to 2, and the home list is fetched a
        // second time.
        returnResult(details, approval);
        assertEquals(2, details.pagerAdapter.getCount());
        waitFor(() -> server.calls("TaskListByTaskStatus") == 2);
    }

    @Test
    public void aRefusedSubmitToastsTheServersMessage() {
        TaskDetailsActivity details = details("pending", TaskDetailsActivity.class);
        submit(approval(details, R.id.agree, "同意"), "");
        // T01 is already handled, so the decline on the same details is refused; the server's
        // message is shown and the screen stays open.
        waitFor(() -> "已办".equals(server.status("T01")));
        ApprovalActivity again = approval(details, R.id.decline, "不同意");
        submit(again, "重复提交");
        waitFor(() -> "该任务已处理".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCcTaskIsTakenPartInFromTheNavButton() {
        CCTaskDetailsActivity details = details("cc", CCTaskDetailsActivity.class);
        // A cc task hides the action bar and offers only the nav button.
        assertEquals(View.GONE, details.findViewById(R.id.actionBar).getVisibility());
        Button takePart = (Button) details.findViewById(R.id.nav_right_btn);
        assertEquals(View.VISIBLE, takePart.getVisibility());
        assertEquals("参与批复", takePart.getText().toString());

        submit(approval(details, R.id.nav_right_btn, "参与批复"), "");
        assertEquals("请填写审批内容!", toast());
        ApprovalActivity approval = approval(details, R.id.nav_right_btn, "参与批复");
        submit(approval, "同意报销");
        waitFor(() -> approval.isFinishing());
        // The server history stores the entry as title and comment joined by "|".
        assertTrue(server.history("T16").contains("参与批复|同意报销"));
    }

    @Test
    public void involvedDetailsOfferNoApproval() {
        InvolvedTaskDetailsActivity details = details("involved", InvolvedTaskDetailsActivity.class);
        assertEquals(View.GONE, details.findViewById(R.id.actionBar).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nav_right_btn).getVisibility());
    }
}
