/*
 * Lists the tasks of type TaskType.INVOLVED_TASK using TaskFragment's shared loading, paging and
 * pull-to-refresh, and opens InvolvedTaskDetailsActivity for a tapped row. The subclass only
 * chooses the task type and the adapter, and hands each finished load to that adapter.
 */
package net.ixvazo.boss.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.task.InvolvedTaskDetailsActivity;
import net.ixvazo.boss.adapter.InvolvedTaskAdapter;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.TaskType;

public class InvolvedFragment extends TaskFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Has to come before super.onCreate, which starts the first request using
		// taskType.getName().
		super.taskType = TaskType.INVOLVED_TASK;
		
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setupTitle(R.string.involvedTitle);
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InvolvedTaskDetailsActivity.class);
                // Sends every loaded task, not just those of one type.
                intent.putExtra("tasks", tasks);
                // Positions run one ahead of tasks indexes: position 1 becomes index 0.
                intent.putExtra("index", (position -1 ));
                getActivity().startActivity(intent);
			}
		});
		
	}
	@Override
	void tasksLoadFinished(List<T_ORR_Task> list) {
        // Receives the shared tasks ArrayList from TaskFragment.loadFinished, so the cast
        // succeeds.
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
	}

	@Override
	void tasksBind(List<T_ORR_Task>list) {
		// Called from TaskFragment.onActivityCreated, so a new adapter is made whenever the view
		// is rebuilt.
		taskAdapter = new InvolvedTaskAdapter(getActivity());
        taskAdapter.setList((ArrayList<T_ORR_Task>)list);
        taskAdapter.setListView(listView);
        listView.setAdapter(taskAdapter);
	}

	
}
