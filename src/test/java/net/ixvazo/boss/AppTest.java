/*
 * Base for app-level Robolectric tests: each test gets a fresh HTTP server on port 80 and cleared
 * app singletons, then drives real screens and managers. Network replies arrive on background
 * threads, so waitFor keeps draining the main looper until a condition holds. The helpers build on
 * each other: logIn fills the shared Client, pending and tap log in first, and tap opens
 * HomeActivity, picks a tab, clicks a row and returns the Intent that click launched.
 */
package net.ixvazo.boss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.ixvazo.boss.activity.home.HomeActivity;
import net.ixvazo.boss.app.ActivityList;
import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.entity.Member;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.User;
import net.ixvazo.boss.netservice.BossRest;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.service.UserManager;
import net.ixvazo.xlist.XListView;
import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Runs the app in Robolectric against the stand-in server on port 80. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started before each test and stopped after it; subclasses read its call counts.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(80);
        // the phone has its SD card mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's singletons outlive a test in Robolectric's class loader
        clearStatic(ActivityList.class, "instance");
        clearStatic(BossRest.class, "single_instance");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets a private static field to null by reflection; the name must match a field declared on
     * that exact class, or getDeclaredField throws NoSuchFieldException.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; the network work runs on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Idles before each check, so callbacks posted by background threads run first; polls
        // every 10 ms and fails with timed out after 15 seconds.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Client client() {
        // The Client that Application restored in onCreate, shared by every manager these helpers
        // build.
        return Application.getInstance().client;
    }

    /** Logs the client in through UserManager, as the login screen does. */
    protected static void logIn(String account) {
        final Client client = client();
        // The success callback copies the token into a new User and sets the logged-in flag that
        // waitFor polls; only onSuccess is overridden, so a failed login shows up as a timeout.
        new UserManager(client).login("ixvazo", account, "123456", new AjaxCallBack<Member>() {
            @Override
            public void onSuccess(Member member) {
                client.setUser(new User());
                client.getUser().setToken(member.getToken());
                client.getUser().setCompany("ixvazo");
                client.setLogined(true);
            }
        });
        waitFor(() -> client.isLogined());
    }

    /** Logs in and returns the first count pending tasks, as the pending tab loads them. */
    protected static ArrayList<T_ORR_Task> pending(int count) {
        logIn("zhangsan");
        final ArrayList<T_ORR_Task> tasks = new ArrayList<T_ORR_Task>();
        // The status text is the pending type's name, asking for page 1 with count rows per page.
        new TaskManager(client()).getTaskListByStatus("待办", 1, count, new AjaxCallBack<List<T_ORR_Task>>() {
            @Override
            public void onSuccess(List<T_ORR_Task> list) {
                tasks.addAll(list);
            }
        });
        // Waits for exactly count tasks, so a shorter page times out.
        waitFor(() -> tasks.size() == count);
        return tasks;
    }

    /** Shows the home tab and returns its view. */
    protected static View tab(HomeActivity home, String tag) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Commits the tab switch so the fragment and its view exist before the lookup.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Logs in, opens the home tab and taps its row at position (row 0 is the pull header). */
    protected static Intent tap(String tag, int position) {
        logIn("zhangsan");
        XListView list = (XListView) tab(start(HomeActivity.class, null), tag).findViewById(R.id.listView);
        // The count covers the header, the items and the footer, so it must exceed position + 1
        // before the row at position exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position + 1);
        // The view may be null; the click reaches the list's item listener with the list position,
        // where 0 is the header.
        list.performItemClick(null, position, position);
        return nextStarted();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume and makes the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static Intent nextStarted() {
        // Takes the next Intent from the started-activity queue, or null when none is left.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        // Text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All the text a view tree shows, for printing and for loose checks. */
    public static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        // Only visible TextViews print, an empty one as its hint in brackets; ViewGroups are
        // walked whatever their own visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView textView = (TextView) view;
            sb.append(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
            sb.append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
