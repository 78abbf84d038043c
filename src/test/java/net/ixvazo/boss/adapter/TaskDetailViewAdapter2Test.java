/*
 * Tests of the task details pager adapter on a bare activity. One wrapper per task looks up its
 * handler when the adapter is built, while a page fetches its flow data only the first time it
 * becomes the current page. Later visits to a page reuse the data it already has. Replacing the
 * task list builds pages for the new tasks in their new order.
 */
package net.ixvazo.boss.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.entity.T_ORR_Task;

public class TaskDetailViewAdapter2Test extends AppTest {

    /** A pager showing the tasks, its first page loaded. */
    private static ViewPager pager(ArrayList<T_ORR_Task> tasks) {
        // A plain activity hosts the pager, so only the adapter's own loading is exercised.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        TaskDetailViewAdapter2 adapter = new TaskDetailViewAdapter2(activity, tasks);
        pager.setAdapter(adapter);
        waitFor(() -> adapter.getCurrentAction(0) != null);
        return pager;
    }

    @Test
    public void aPageLoadsItsDataOnlyTheFirstTimeItBecomesPrimary() {
        ViewPager pager = pager(pending(3));
        TaskDetailViewAdapter2 adapter = (TaskDetailViewAdapter2) pager.getAdapter();
        // one wrapper per task, each of its task's type, has looked up its handler
        assertEquals(3, server.calls("GetUserInfo"));
        // Only the first page has fetched its data, and page 1 has no action yet.
        assertEquals(1, server.calls("GetFlowTaskData"));
        assertNull(adapter.getCurrentAction(1));

        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1);
        waitFor(() -> adapter.getCurrentAction(1) != null);
        assertEquals("T02", adapter.getCurrentAction(1).getF_GUID());
        pager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        waitFor(() -> true);
        // Moving to page 1 fetches a second time, and returning to page 0 reuses its data, so the
        // total stays at 2.
        assertEquals(2, server.calls("GetFlowTaskData"));
        assertNotNull(adapter.getCurrentAction(0));
    }

    @Test
    public void newTasksBringTheirOwnPages() {
        ArrayList<T_ORR_Task> tasks = pending(3);
        TaskDetailViewAdapter2 adapter = (TaskDetailViewAdapter2) pager(tasks).getAdapter();
        // The new list puts T03 first and T01 second, so page 0 now loads T03 and the count drops
        // to 2.
        adapter.setTasks(new ArrayList<T_ORR_Task>(List.of(tasks.get(2), tasks.get(0))));
        adapter.notifyDataSetChanged();
        waitFor(() -> adapter.getCurrentAction(0) != null);
        assertEquals("T03", adapter.getCurrentAction(0).getF_GUID());
        assertEquals(2, adapter.getCount());
    }
}
