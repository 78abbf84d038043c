/*
 * Tests of the task details screen, a pager of tasks opened by tapping a home list. Helpers find a
 * page by text in its header row, then read all of its rows or the HTML last loaded into its
 * history web view. Each bill type shows its own lines: header and phone, borrowing rows,
 * reimbursement lines or journeys. An attachment footer on the page opens a chooser, downloads the
 * chosen file and opens it, or shows a toast if the download fails.
 */
package net.ixvazo.boss.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;

public class TaskDetailsActivityTest extends AppTest {

    /** Opens the details screen the tap asked for and waits for its current page's data. */
    static <T extends TaskDetailsActivity> T details(Class<T> type, Intent intent) {
        // This confirms the tap asked for the screen type the caller expects before starting it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T details = start(type, intent);
        // The pager loads each page on its own, so this waits until the current page has its task.
        waitFor(() -> details.pagerAdapter.getCurrentAction(details.viewPager.getCurrentItem()) != null);
        return details;
    }

    /** The list of the page that shows the task named by its bill number or date. */
    private static ListView page(TaskDetailsActivity details, String shown) {
        ViewPager pager = details.viewPager;
        // Only the pages the pager holds as child views are searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.task_detail_listView);
            // Row 0 is the header, which carries the bill number or date used to tell pages apart.
            if (allText(list.getAdapter().getView(0, null, list)).contains(shown)) {
                return list;
            }
        }
        throw new AssertionError("no page shows " + shown);
    }

    private static String all(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            sb.append(allText(adapter.getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    private static String history(ListView list) {
        WebView web = (WebView) list.getRootView().findViewById(R.id.shenpijieguo);
        // The history is whatever HTML was last loaded into the page's web view.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aTransactionShowsItsHeaderPhoneContentAndHistory() {
        TaskDetailsActivity details = details(TaskDetailsActivity.class, tap("pending", 5));
        // The tap on position 5 opens 3 pages, with the tapped task on the middle one (item 1).
        assertEquals(3, details.pagerAdapter.getCount());
        assertEquals(1, details.viewPager.getCurrentItem());
        ListView list = page(details, "2015-03-08 09:00");
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("办公用品采购申请", text(header, R.id.department));
        assertEquals("王五[总公司-行政部]", text(header, R.id.shenqingren));
        assertEquals("13800000001", text(header, R.id.tel));
        assertEquals("采购打印纸二十箱", text(header, R.id.detail));
        assertEquals("季度补货", text(header, R.id.remark));
        assertTrue(history(list).contains("提交"));

        // Tapping the phone number opens the dialer with a tel: URI rather than calling.
        header.findViewById(R.id.tel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void aBorrowingBillShowsItsTotalRowsAndRemark() {
        TaskDetailsActivity borrowing = details(TaskDetailsActivity.class, tap("pending", 2));
        String shown = all(page(borrowing, "NO-T02"));
        assertTrue(shown, shown.contains("总金额:￥3000.00"));
        assertTrue(shown, shown.contains("借款事由:机票"));
        assertTrue(shown, shown.contains("借款事由:住宿"));
        assertTrue(shown, shown.contains("出差预借"));
        assertTrue(history(page(borrowing, "NO-T02")).contains("提交"));
    }

    @Test
    public void aReimbursementShowsItsLinesAndAttachment() {
        TaskDetailsActivity reimbursement = details(TaskDetailsActivity.class, tap("pending", 3));
        ListView list = page(reimbursement, "NO-T03");
        String shown = all(list);
        assertTrue(shown, shown.contains("总金额:￥1234.50"));
        assertTrue(shown, shown.contains("摘要：打印机墨盒"));
        assertTrue(shown, shown.contains("单价：234.50"));
        assertTrue(shown, shown.contains("三月办公费"));
    }

    @Test
    public void aTravelBillShowsItsJourneys() {
        TaskDetailsActivity travel = details(TaskDetailsActivity.class, tap("pending", 4));
        String shown = all(page(travel, "NO-T04"));
        assertTrue(shown, shown.contains("出发地点："));
        assertTrue(shown, shown.contains("出差天数："));
    }

    private static View attachmentFooter(TaskDetailsActivity details, String shown) {
        ListView list = page(details, shown);
        // The second-to-last adapter item holds the attachment view.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
        return footer.findViewById(R.id.atta);
    }

    @Test
    public void theChosenAttachmentIsDownloadedAndOpened() {
        TaskDetailsActivity details = details(TaskDetailsActivity.class, tap("pending", 3));
        // The attachment view shows only after the page's attachment list has loaded, and a task
        // without files keeps it hidden.
        waitFor(() -> attachmentFooter(details, "NO-T03").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, attachmentFooter(details, "NO-T07").getVisibility());
        attachmentFooter(details, "NO-T03").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发票清单.txt", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The chosen file is saved under the /Assitent/att/ folder by its own name and then opened
        // by its type; it holds the 41 bytes that were served.
        assertTrue(view.getData().getPath().endsWith("/Assitent/att/发票清单.txt"));
        assertEquals(41, new java.io.File(view.getData().getPath()).length());
    }

    @Test
    public void aFailedDownloadToasts() {
        TaskDetailsActivity details = details(TaskDetailsActivity.class, tap("pending", 3));
        waitFor(() -> attachmentFooter(details, "NO-T03").getVisibility() == View.VISIBLE);
        attachmentFooter(details, "NO-T03").performClick();
        // The server stops after the chooser is open, so the list comes through and only the file
        // download fails.
        server.stop();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "获取文件失败,请稍候再试!".equals(toast()));
    }
}
