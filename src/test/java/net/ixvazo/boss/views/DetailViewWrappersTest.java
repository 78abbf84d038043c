/*
 * Drives the four detail-view wrappers through a TaskManager subclass that passes on the real
 * getTask and getPerson answers. That subclass lets a test edit the loaded FlowTaskEntity first
 * and counts every delivery. Each test builds a Robolectric activity and gives wrappers pending
 * tasks, then waits until delivered reaches the number of answers expected before checking the
 * views. The cases are a handler GUID that matches no person, a transaction whose entity list
 * loses its element at index 1, and bills whose history HTML is null.
 */
package net.ixvazo.boss.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.tsz.afinal.http.AjaxCallBack;

/** The detail pages with answers the seed does not give: the stand-in's, edited on their way. */
public class DetailViewWrappersTest extends AppTest {

    /** Hands the wrappers the stand-in's answers, the task data after edit, and counts them. */
    static class Answers extends TaskManager {
        /**
         * Applied to each FlowTaskEntity before the wrapper's callback gets it; by default it
         * changes nothing.
         */
        Consumer<FlowTaskEntity> edit = flow -> { };
        /**
         * Incremented after each passed-on answer, so a wait on it ends only once the wrapper's
         * own callback has returned.
         */
        int delivered;

        Answers(Activity activity) {
            super(activity);
        }

        /**
         * The relay overrides only onSuccess, so a failed getTask is not forwarded to the wrapper
         * and is not counted in delivered.
         */
        @Override
        public void getTask(String guid, final AjaxCallBack<FlowTaskEntity> callBack) {
            super.getTask(guid, new AjaxCallBack<FlowTaskEntity>() {
                @Override
                public void onSuccess(FlowTaskEntity flow) {
                    // The edit runs first, so the wrapper only ever sees the changed entity.
                    edit.accept(flow);
                    callBack.onSuccess(flow);
                    delivered++;
                }
            });
        }

        /**
         * Unlike getTask, both outcomes are forwarded and counted here. Without counting
         * onFailure, a person lookup that fails would leave delivered short and the wait
         * unfinished.
         */
        @Override
        public void getPerson(String guid, final AjaxCallBack<List<Person>> callBack) {
            super.getPerson(guid, new AjaxCallBack<List<Person>>() {
                @Override
                public void onSuccess(List<Person> persons) {
                    callBack.onSuccess(persons);
                    delivered++;
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    callBack.onFailure(t, errorNo, strMsg);
                    delivered++;
                }
            });
        }
    }

    /** One wrapper of each type, in the order of the first four pending tasks. */
    private static List<IWrapper> wrappers(Activity activity, TaskManager manager) {
        // Index i matches the type of the i-th pending task, so the tests pair wrappers.get(i)
        // with tasks.get(i).
        return List.of(new TaskDetailViewWrapper(activity, manager), new JieZhiDetailViewWrapper(activity, manager),
                new BaoXiaoDetailViewWrapper(activity, manager), new TravelBaoXiaoDetailViewWrapper(activity, manager));
    }

    private static Activity activity() {
        // setup() takes the activity through create, start and resume, so the wrappers inflate
        // into a live context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anUnknownHandlerLeavesThePhoneBlank() {
        // Four tasks, one per wrapper. The test expects each setTask to produce one getPerson
        // answer, four in all.
        ArrayList<T_ORR_Task> tasks = pending(4);
        Activity activity = activity();
        Answers answers = new Answers(activity);
        List<IWrapper> wrappers = wrappers(activity, answers);
        for (int i = 0; i < 4; i++) {
            // P-XX resolves to no person, so the phone fields must stay empty and no toast may
            // appear.
            tasks.get(i).setF_HandledPersonGuid("P-XX");
            wrappers.get(i).setTask(tasks.get(i));
        }
        waitFor(() -> answers.delivered == 4);
        assertNull(toast());
        // The transaction wrapper shows the phone in tel; the travel-expense wrapper shows it in
        // tel1.
        assertEquals("", text(wrappers.get(0).getView(), R.id.tel));
        assertEquals("", text(wrappers.get(3).getView(), R.id.tel1));
    }

    @Test
    public void aTransactionWithOneApprovalEntryShowsItsContentAndHistory() {
        T_ORR_Task task = pending(1).get(0);
        Activity activity = activity();
        Answers answers = new Answers(activity);
        // Removing the entity at index 1 leaves the transaction with a single approval entity.
        answers.edit = flow -> flow.getApprovalEntities().remove(1);
        TaskDetailViewWrapper wrapper = new TaskDetailViewWrapper(activity, answers);
        wrapper.setTask(task);
        // loadData adds the getTask answer to the getPerson one that setTask starts, so two
        // deliveries are awaited.
        wrapper.loadData();
        waitFor(() -> answers.delivered == 2);
        // Row 0 of the adapter must show the transaction's content. Row 1 holds the WebView that
        // the history HTML is loaded into, read back through the shadow's last loadDataWithBaseURL
        // call.
        ListView list = (ListView) wrapper.getView().findViewById(R.id.task_detail_listView);
        assertEquals("采购打印纸二十箱", text(list.getAdapter().getView(0, null, list), R.id.detail));
        // the row the list builds, before or after layout, shows the history loaded into it
        WebView history = (WebView) list.getAdapter().getView(1, null, list).findViewById(R.id.shenpijieguo);
        assertTrue(shadowOf(history).getLastLoadDataWithBaseURL().data.contains("提交"));
    }

    @Test
    public void aBillWithoutHistoryStillLaysOutItsLines() {
        ArrayList<T_ORR_Task> tasks = pending(4);
        Activity activity = activity();
        Answers answers = new Answers(activity);
        // A null history HTML must not stop the bill lines from reaching the list.
        answers.edit = flow -> flow.setHistoryApprovalResult(null);
        List<IWrapper> wrappers = wrappers(activity, answers);
        // Index 0, the transaction wrapper, is skipped. The three bill wrappers each give a
        // getPerson and a getTask answer, so 3 × 2 = 6 deliveries are awaited.
        for (int i = 1; i < 4; i++) {
            wrappers.get(i).setTask(tasks.get(i));
            wrappers.get(i).loadData();
        }
        waitFor(() -> answers.delivered == 6);
        for (int i = 1; i < 4; i++) {
            // the list was told of its new lines, so its next layout shows them
            ListView list = (ListView) wrappers.get(i).getView().findViewById(R.id.task_detail_listView);
            // ListView.getCount returns the item count the list last took from its adapter.
            // Equality shows that the adapter's change notice reached the list.
            assertEquals(list.getAdapter().getCount(), list.getCount());
            // Lays the list out at 480 by 2000 pixels so its rows are built as children, and more
            // than three must appear.
            list.layout(0, 0, 480, 2000);
            assertTrue(list.getChildCount() > 3);
        }
    }
}
