/*
 * Base class for the task list tabs: it fetches one page of tasks for its taskType, keeps all
 * loaded pages in tasks, and shows them in an XListView with pull-to-refresh and load-more.
 * onCreate starts the first request and registers for "NeedRefresh" broadcasts. onActivityCreated
 * sets up the list and calls the subclass's tasksBind. Each successful fetch updates tasks, the
 * load-more switch and the empty view, and then calls the subclass's tasksLoadFinished. Subclasses
 * must set taskType before calling super.onCreate.
 */
package net.ixvazo.boss.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.adapter.TaskAdapter;
import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.TaskType;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.settings.GlobalSettings;
import net.ixvazo.boss.utils.DialogFactory;
import net.ixvazo.xlist.XListView;
import net.tsz.afinal.http.AjaxCallBack;

public abstract class TaskFragment extends Fragment {
	private Dialog progressDialog;
	protected XListView listView;
	protected TaskAdapter taskAdapter;
	protected TaskType taskType;
	/**
	 * The page number starts at 1. A refresh or broadcast resets it to 1, load-more adds one, and
	 * a failed later page takes the one back.
	 */
	protected int pageIndex = 1;
	/**
	 * Holds every loaded page in order, and subclasses pass this same list to their adapters. It
	 * is cleared only when page 1 loads successfully.
	 */
	protected ArrayList<T_ORR_Task> tasks = new ArrayList<T_ORR_Task>();

	private TextView emptyView;
	
	/**
	 * Registered with the host activity in onCreate and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private DataReceiver dataReceiver = new DataReceiver();
	private void setDataReceiver(){
		//2、定义一个IntentFilter用于过滤出相关的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("NeedRefresh");
		//3、注册该广播接收器并给该广播接收器添加一个意图过滤器
		getActivity().registerReceiver(dataReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(dataReceiver);
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows a progress dialog for the first request, which is dismissed in both onSuccess and
		// onFailure.
		showProgress();
		getTasksFromServer();
		setDataReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.task_fragment, container, false);
		emptyView = (TextView) v.findViewById(R.id.emptytext);		
		return v;
	}		

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		setupList();
		// Binds whatever tasks holds, which may already be filled if the first request finished
		// before the view existed.
		tasksBind(tasks);
		if (tasks.size() > 0) {
			// The total page count comes from the first task. For example, with pageIndex 1 and a
			// count of 3, load-more is turned on.
			int pageTotal = tasks.get(0).getF_TotalPageCount();
			if (pageIndex < pageTotal) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			// Shows emptyInfo, which is "" until a callback sets a message.
			emptyView.setText(emptyInfo);
			emptyView.setVisibility(View.VISIBLE);
		}
		
	}

	private void setupList() {
		listView = (XListView) getView().findViewById(R.id.listView);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a result shows that more pages exist.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageIndex = 1;
				getTasksFromServer();
			}

			@Override
			public void onLoadMore() {
				// Moves to the next page before the request. For example, a load-more from page 2
				// asks for page 3.
				pageIndex++;
				getTasksFromServer();
			}
		});
		emptyView.setVisibility(View.GONE);
	}
	
	public void setupTitle(int resTitle){
		View view = getView();
		TextView title = (TextView)view.findViewById(R.id.title_text);
		title.setText(resTitle);
		ImageButton leftBtn = (ImageButton)view.findViewById(R.id.nav_left_btn);
		leftBtn.setVisibility(View.GONE);
	}

	protected void getTasksFromServer() {
		Client client = Application.getInstance().client;
		final TaskManager manager = new TaskManager(client);
		// Sends the type name, the current page and GlobalSettings.PAGE_SIZE. The callback reads
		// pageIndex when the response arrives, not when the request was sent.
		manager.getTaskListByStatus(taskType.getName(), pageIndex, GlobalSettings.PAGE_SIZE, new AjaxCallBack<List<T_ORR_Task>>() {
			@Override
			public void onStart() {
				super.onStart();
				emptyView.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(List<T_ORR_Task> list) {
				hideProgress();
				// A page-1 result replaces the old tasks instead of appending to them.
				if (pageIndex == 1) {
					if (tasks.size()>0) {
						tasks.clear();
					}
    			}
				  
				if (list.size() > 0) {
					tasks.addAll(list);
     				// Page count from this response. For example, on page 2 with a total of 2, the
     				// check 2 < 2 is false, so load-more is turned off.
     				int pageTotal = list.get(0).getF_TotalPageCount();
					if (pageIndex < pageTotal) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
				}	
				// An empty first page turns off load-more and shows "暂无信息". An empty later page
				// leaves the current rows as they are.
				if (pageIndex == 1 && tasks.size() == 0) {
					listView.setPullLoadEnable(false);
					emptyView.setVisibility(View.VISIBLE);
					emptyInfo = "暂无信息";
					emptyView.setText(emptyInfo);
				}
				// Passes the shared tasks list on, not just the newly received page.
				loadFinished(tasks);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				hideProgress();
				Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
				// A failed page 1 keeps any tasks already shown, and the failure message appears
				// only when there are none.
				if (pageIndex == 1) {
					listView.stopRefresh();
					if (tasks.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						emptyInfo = "数据下载失败，请重新下拉刷新!";
						emptyView.setText(emptyInfo);
					}
				} else {
					// Rolls back the increment from onLoadMore. If page 3 fails, pageIndex returns
					// to 2, and the next load-more asks for page 3 again.
					pageIndex--;
					listView.stopLoadMore();
				}
			}
		});
	}

	private void loadFinished(List<T_ORR_Task> list) {
		// pageIndex shows which gesture started the load, so only the matching indicator is
		// stopped.
		if (pageIndex == 1) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
		listView.setRefreshTime(getActivity().getString(R.string.rightNow));
		tasksLoadFinished(list);
	}

	abstract void tasksLoadFinished(List<T_ORR_Task> tasks);

	abstract void tasksBind(List<T_ORR_Task> tasks);

	/**
	 * Builds a new list of the tasks whose F_ApprovalResults equals taskType.getName(), keeping
	 * their order in tasks.
	 */
	protected ArrayList<T_ORR_Task> getSameTypeTask() {
		ArrayList<T_ORR_Task> sameTask = new ArrayList<T_ORR_Task>();
		for (T_ORR_Task task : tasks) {
			if (task.getF_ApprovalResults().equals(taskType.getName())) {
				sameTask.add(task);
			}
		}
		return sameTask;
	}
		
	private void showProgress() {
		// Dismisses any dialog that is still open first, so only one progress dialog is showing at
		// a time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = DialogFactory.createCommonDialog(getActivity(),
				getActivity().getString(R.string.sending_request));
		progressDialog.show();
	}

	private void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	//广播接收器
	private class DataReceiver extends BroadcastReceiver{
	    
	    @Override
		public void onReceive(Context context, Intent intent) {
			// A "NeedRefresh" broadcast reloads from page 1, which replaces the whole list just as
			// a pull-to-refresh does.
			pageIndex = 1;
			getTasksFromServer();
		}
	}
	
	/**
	 * The message shown in the empty view. It is set by the fetch callbacks and reapplied in
	 * onActivityCreated when tasks is empty.
	 */
	private String emptyInfo = "";
}
