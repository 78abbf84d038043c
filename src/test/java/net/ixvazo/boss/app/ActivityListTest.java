/*
 * Tests of ActivityList, the one shared list of open screens that getInstance returns. Screens can
 * be added by hand, and LoginActivity and HomeActivity register themselves on creation and leave
 * the list when destroyed. killApp finishes every tracked screen, while a separate will-finish
 * batch is finished on its own. tokenInvalid finishes the tracked screens and opens login.
 */
package net.ixvazo.boss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.activity.home.HomeActivity;
import net.ixvazo.boss.activity.user.LoginActivity;

public class ActivityListTest extends AppTest {

    /**
     * Registers a started bare activity with the shared list.
     */
    private static Activity tracked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityList.getInstance().addActivity(activity);
        return activity;
    }

    @Test
    public void killAppFinishesEveryTrackedActivity() {
        Activity first = tracked();
        Activity second = tracked();
        ActivityList.getInstance().killApp();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void theWillFinishBatchFinishesOnlyItself() {
        Activity kept = tracked();
        Activity batch = Robolectric.buildActivity(Activity.class).setup().get();
        // The batch screen is added only to the will-finish batch, so finishing the batch leaves
        // the kept screen open.
        ActivityList.getInstance().addWillFinishActivity(batch);
        ActivityList.getInstance().finishWillFinishActivity();
        assertTrue(batch.isFinishing());
        assertFalse(kept.isFinishing());
    }

    @Test
    public void aDestroyedScreenLeavesTheList() {
        // The login screen is built before logging in. Both screens add themselves in creation
        // order, which is why the list equals login then home.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        logIn("zhangsan");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(List.of(login.get(), home.get()), ActivityList.getInstance().getActivitys());
        login.pause().stop().destroy();
        home.pause().stop().destroy();
        assertTrue(ActivityList.getInstance().getActivitys().isEmpty());
    }

    @Test
    public void tokenInvalidFinishesAllAndOpensLogin() {
        Activity first = tracked();
        Activity last = tracked();
        // The login screen is started from the last tracked activity, so that is where its intent
        // is read.
        ActivityList.getInstance().tokenInvalid();
        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    }
}
