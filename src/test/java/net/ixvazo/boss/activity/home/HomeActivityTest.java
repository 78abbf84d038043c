/*
 * Robolectric tests of the home screen. Each test logs an account in, starts HomeActivity and
 * drives its tabbed task lists with taps, pulls, footer clicks and broadcasts. Because lists load
 * in the background, each step waits on a row count or a shown text before it asserts. The test
 * server records calls by method name, so the number of list fetches shows whether a gesture
 * reloaded the list. Other tests cover the session ending and leaving the app through the back
 * key.
 */
package net.ixvazo.boss.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.user.LoginActivity;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.xlist.XListView;

public class HomeActivityTest extends AppTest {

    /**
     * Logging in comes before the start, so the screen's first load runs as that account; lisi and
     * zhangsan get different lists.
     */
    private HomeActivity home(String account) {
        logIn(account);
        return start(HomeActivity.class, null);
    }

    /**
     * Each tab's fragment view has its own list under R.id.listView, looked up by the tab tag.
     */
    private static XListView list(HomeActivity home, String tag) {
        return (XListView) tab(home, tag).findViewById(R.id.listView);
    }

    /** Rows of a list, the pull header and the load-more footer left out. */
    private static int rows(XListView list) {
        ListAdapter adapter = list.getAdapter();
        // Before an adapter is set this returns -1 rather than 0, so a wait for an empty list
        // cannot pass early; an adapter with 12 entries gives 10 rows.
        return adapter == null ? -1 : adapter.getCount() - 2;
    }

    private static void pull(XListView list, float distance) {
        // All three events share one timestamp and x = 10, and the finger goes from y = 0 down by
        // distance: 300 refreshes the list and 50 does not.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, distance, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, distance, 0));
    }

    private static String emptyText(HomeActivity home, String tag) {
        View empty = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.emptytext);
        // This is null while the empty view is hidden, so callers compare a constant against it
        // with equals.
        return empty.getVisibility() == View.VISIBLE ? text(empty, R.id.emptytext) : null;
    }

    @Test
    public void fourTabsWithIconAndTitleOpeningOnPending() {
        HomeActivity home = home("zhangsan");
        FragmentTabHost host = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        assertEquals("pending", host.getCurrentTabTag());
        String[] tags = { "pending", "involved", "cc", "more" };
        String[] titles = { "待办", "已办", "抄送", "更多" };
        int[] icons = { R.drawable.pendingtask_tabbar_ico, R.drawable.involved_tabbar_ico, R.drawable.cc_tabbar_ico,
                R.drawable.more_tabbar_ico };
        // The four arrays are parallel, in tab order, with index i naming the same tab in each.
        for (int i = 0; i < 4; i++) {
            // Robolectric's TabHost keeps the specs instead of adding their indicators to the TabWidget
            View indicator = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getIndicatorAsView();
            assertEquals(titles[i], text(indicator, R.id.tab_title));
            ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void pendingListShowsRowsLoadsMoreAndRefreshes() {
        HomeActivity home = home("zhangsan");
        XListView list = list(home, "pending");
        waitFor(() -> rows(list) == 10);
        // Position 0 is the pull header, so position 1 is the first task; it gets the even
        // background and position 2 gets the odd one.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("办公用品采购申请", text(row, R.id.titleView));
        assertEquals("王五[总公司-行政部]", text(row, R.id.subTitleView));
        assertEquals("事务申请", text(row, R.id.typeView));
        assertEquals("待办", text(row, R.id.statusView));
        assertEquals("2015-03-12 09:00", text(row, R.id.dateView));
        assertEquals(R.drawable.list_item_even_bg, shadowOf(row.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.list_item_odd_bg,
                shadowOf(list.getAdapter().getView(2, null, list).getBackground()).getCreatedFromResId());

        View footer = list.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // A footer click fetches the next page, which adds 2 rows for a total of 12; the footer
        // then hides because nothing more is left.
        footer.performClick();
        waitFor(() -> rows(list) == 12);
        assertEquals(View.GONE, footer.getVisibility());

        pull(list, 300);
        waitFor(() -> rows(list) == 10);
        // The three calls are the first load, the load-more and the refresh; the refresh brings
        // the count back to 10, so it replaces the rows rather than adding to them.
        assertEquals(3, server.calls("TaskListByTaskStatus"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOpensTheTappedTaskAmongThoseStillPending() {
        HomeActivity home = home("zhangsan");
        XListView list = list(home, "pending");
        waitFor(() -> rows(list) == 10);
        // T06 came back with the result 返回修改, so the details screen leaves it out
        list.performItemClick(null, 6, 6);
        assertNull(nextStarted());
        list.performItemClick(null, 7, 7);
        Intent intent = nextStarted();
        ArrayList<T_ORR_Task> tasks = (ArrayList<T_ORR_Task>) intent.getSerializableExtra("tasks");
        assertEquals(9, tasks.size());
        assertEquals("T07", tasks.get(intent.getIntExtra("index", -1)).getF_GUID());
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        HomeActivity home = home("zhangsan");
        XListView list = list(home, "pending");
        waitFor(() -> rows(list) == 10);
        pull(list, 50);
        // Waiting on a condition that is always true lets queued work run, so a refresh started by
        // the short pull would already be counted.
        waitFor(() -> true);
        assertEquals(1, server.calls("TaskListByTaskStatus"));
    }

    @Test
    public void eachTabListsItsOwnTasks() {
        HomeActivity home = home("zhangsan");
        XListView involved = list(home, "involved");
        // Each tab fetches its own tasks, and the status column shows the tab's kind of task.
        waitFor(() -> rows(involved) == 3);
        assertEquals("同意", text(involved.getAdapter().getView(1, null, involved), R.id.statusView));
        XListView cc = list(home, "cc");
        waitFor(() -> rows(cc) == 3);
        assertEquals("抄送", text(cc.getAdapter().getView(1, null, cc), R.id.statusView));
    }

    @Test
    public void anEmptyListSaysSo() {
        HomeActivity home = home("lisi");
        XListView list = list(home, "pending");
        waitFor(() -> "暂无信息".equals(emptyText(home, "pending")));
        assertEquals(0, rows(list));
    }

    @Test
    public void aFailedFirstLoadShowsItsFailureText() {
        logIn("zhangsan");
        // The server stops after login but before the screen starts, so only the first list load
        // fails.
        server.stop();
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> "数据下载失败，请重新下拉刷新!".equals(emptyText(home, "pending")));
        assertEquals("网络不给力啊!", toast());
    }

    @Test
    public void aNeedRefreshBroadcastReloads() {
        HomeActivity home = home("zhangsan");
        XListView list = list(home, "pending");
        waitFor(() -> rows(list) == 10);
        // The "NeedRefresh" action alone triggers a second fetch, with no gesture on the list.
        home.sendBroadcast(new Intent("NeedRefresh"));
        waitFor(() -> server.calls("TaskListByTaskStatus") == 2);
        waitFor(() -> rows(list) == 10);
    }

    @Test
    public void anExpiredSessionClosesTheScreensAndOpensLogin() {
        HomeActivity home = home("zhangsan");
        XListView list = list(home, "pending");
        waitFor(() -> rows(list) == 10);
        // Once tokens are revoked, the pull's request is rejected; this finishes home and starts
        // LoginActivity.
        server.revokeTokens();
        pull(list, 300);
        waitFor(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitingAndYesFinishesEveryScreen() {
        // The login screen is started first so that both screens exist. Answering no keeps home
        // open, while answering yes on the login screen finishes home as well.
        LoginActivity login = start(LoginActivity.class, null);
        HomeActivity home = home("zhangsan");
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(home.isFinishing());

        login.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(home.isFinishing());
        assertTrue(login.isFinishing());
    }
}
