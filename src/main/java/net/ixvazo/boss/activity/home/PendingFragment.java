/*
 * Lists the tasks of type TaskType.PENDING_TASK through TaskFragment's shared loading and paging.
 * Unlike the other task tabs, a tap opens TaskDetailsActivity with only the tasks whose approval
 * result matches the type. The tapped row's index is found again within that filtered list.
 */
package net.ixvazo.boss.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.task.TaskDetailsActivity;
import net.ixvazo.boss.adapter.PendingTaskAdapter;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.TaskType;

public class PendingFragment extends TaskFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because the first server request uses taskType.getName().
		super.taskType = TaskType.PENDING_TASK;
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupTitle(R.string.pendingTitle);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                // Passes only tasks whose F_ApprovalResults equals the taskType name, so the index is
                // the tapped task's place among them. A tapped task that is not among them opens
                // nothing.
                ArrayList<T_ORR_Task> sameTypeTasks = getSameTypeTask();
                // indexOf relies on T_ORR_Task.equals. Tapping position 3 looks up tasks.get(2) in
                // the filtered list, where it may sit at a lower index.
                int index = sameTypeTasks.indexOf(tasks.get(position - 1));
                if (index < 0) {
                    return;
                }
                // The details screen gets the filtered list, so its index must refer to that list
                // and not to tasks.
                intent.putExtra("tasks", sameTypeTasks);
                intent.putExtra("index", index);
                getActivity().startActivity(intent);
			}
		});
		
	}
	@Override
	void tasksLoadFinished(List<T_ORR_Task>list) {
        // The argument is TaskFragment's tasks field, which is an ArrayList.
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
	}
	@Override
	void tasksBind(List<T_ORR_Task>list) {
		// A new adapter is made on each view creation and bound to the current tasks.
		taskAdapter = new PendingTaskAdapter(getActivity());
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
        taskAdapter.setListView(listView);
        listView.setAdapter(taskAdapter);
	}
}
