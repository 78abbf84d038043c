/*
 * Lists the tasks of type TaskType.CC_TASK using the loading, paging and refresh logic inherited
 * from TaskFragment, and opens CCTaskDetailsActivity for a tapped row. The subclass only picks the
 * task type and the adapter, and receives each finished load.
 */
package net.ixvazo.boss.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.task.CCTaskDetailsActivity;
import net.ixvazo.boss.adapter.CCTaskAdapter;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.TaskType;

public class CCFragment extends TaskFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// taskType must be set before super.onCreate, because TaskFragment.onCreate calls
		// getTasksFromServer at once, and that reads taskType.getName().
		super.taskType = TaskType.CC_TASK;
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupTitle(R.string.ccTitle);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CCTaskDetailsActivity.class);
                // Passes the whole shared tasks list, unfiltered, so the details screen can move
                // through every loaded task.
                intent.putExtra("tasks", tasks);
                // List positions are one ahead of tasks indexes, so the row at position 1 opens
                // tasks.get(0).
                intent.putExtra("index", (position -1 ));
                getActivity().startActivity(intent);
			}
		});
	}
	@Override
	void tasksLoadFinished(List<T_ORR_Task>list) {
        // The list here is TaskFragment's own tasks ArrayList, so the cast holds.
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
	}
	@Override
	void tasksBind(List<T_ORR_Task>list) {
		// A new adapter is built each time the fragment's view is created, and it starts out bound
		// to the current tasks.
		taskAdapter = new CCTaskAdapter(getActivity());
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
        taskAdapter.setListView(listView);
        listView.setAdapter(taskAdapter);
	}
}
