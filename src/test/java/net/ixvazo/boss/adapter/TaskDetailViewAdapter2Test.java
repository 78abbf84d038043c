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
import net.ixvazo.boss.service.TaskManager;
import net.tsz.afinal.http.AjaxCallBack;

public class TaskDetailViewAdapter2Test extends AppTest {

    @Test
    public void aPageLoadsItsDataOnlyTheFirstTimeItBecomesPrimary() {
        logIn("zhangsan");
        final ArrayList<T_ORR_Task> tasks = new ArrayList<T_ORR_Task>();
        new TaskManager(client()).getTaskListByStatus("待办", 1, 3, new AjaxCallBack<List<T_ORR_Task>>() {
            @Override
            public void onSuccess(List<T_ORR_Task> list) {
                tasks.addAll(list);
            }
        });
        waitFor(() -> tasks.size() == 3);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        TaskDetailViewAdapter2 adapter = new TaskDetailViewAdapter2(activity, tasks);
        pager.setAdapter(adapter);
        waitFor(() -> adapter.getCurrentAction(0) != null);
        // one wrapper per task, each of its task's type, has looked up its handler
        assertEquals(3, server.calls("GetUserInfo"));
        assertEquals(1, server.calls("GetFlowTaskData"));
        assertNull(adapter.getCurrentAction(1));

        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1);
        waitFor(() -> adapter.getCurrentAction(1) != null);
        assertEquals("T02", adapter.getCurrentAction(1).getF_GUID());
        pager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        waitFor(() -> true);
        assertEquals(2, server.calls("GetFlowTaskData"));
        assertNotNull(adapter.getCurrentAction(0));
    }
}
