/*
 * Pages through a list of T_ORR_Task and builds a detail page for each position when the pager
 * instantiates it. The task type string picks one of four wrapper classes. Each wrapper is given
 * its task, loads its data at once and supplies the view added to the container. The wrapper stays
 * in viewMaps under its position until destroyItem, and getCurrentAction reads it from there.
 * Every wrapper shares the one TaskManager made in the constructor.
 */
package net.ixvazo.boss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.views.BaoXiaoDetailViewWrapper;
import net.ixvazo.boss.views.JieZhiDetailViewWrapper;
import net.ixvazo.boss.views.TaskDetailViewWrapper;
import net.ixvazo.boss.views.TravelBaoXiaoDetailViewWrapper;

/**
 * Lint's suggestion to use a SparseArray for the Integer-keyed map is suppressed.
 */
@SuppressLint("UseSparseArrays") 
public class TaskDetailViewAdapter extends PagerAdapter {
	private Context mContext;
	private ArrayList<T_ORR_Task> tasks;
	TaskManager taskManager;
	/**
	 * Keyed by pager position. An entry is put when that position is instantiated, and destroyItem
	 * removes it.
	 */
	private HashMap<Integer, Object> viewMaps;
	
	public TaskDetailViewAdapter(Context context, ArrayList<T_ORR_Task> tasks) {
		this.mContext = context;
		this.tasks = tasks;
		taskManager = new TaskManager(mContext);
		viewMaps = new HashMap<Integer, Object>();
	}
	
	/**
	 * Swaps only the list and leaves viewMaps alone. The pager rebuilds pages only after
	 * notifyDataSetChanged, and getItemPosition then makes it drop every existing page.
	 */
	public void setTasks(ArrayList<T_ORR_Task> tasks) {
		this.tasks = tasks;
	}
	
	public ArrayList<T_ORR_Task> getTasks() {
		return tasks;
	}
	
	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public Object instantiateItem (ViewGroup container, int position) {
		View  view = null;
		// Calling equals on the constant means a null task type does not throw. Any type other
		// than the three matched strings, null included, falls through to
		// TravelBaoXiaoDetailViewWrapper.
		if ("事务申请".equals(tasks.get(position).getF_TaskType())) {
			TaskDetailViewWrapper wrapper = new TaskDetailViewWrapper(mContext, taskManager);
			wrapper.setTask(tasks.get(position));
			// Data loads during instantiation, so off-screen neighbours that the pager creates
			// ahead of time load their data too.
			wrapper.loadData();
			view = wrapper.getView();
			// The wrapper is stored rather than the view because getCurrentAction needs the
			// wrapper's currentAction.
			viewMaps.put(position, wrapper);
			container.addView(view);
		} else if ("借支单申请".equals(tasks.get(position).getF_TaskType())) {
			JieZhiDetailViewWrapper wrapper = new JieZhiDetailViewWrapper(mContext, taskManager);
			wrapper.setTask(tasks.get(position));
			wrapper.loadData();
			view = wrapper.getView();
			viewMaps.put(position, wrapper);
			container.addView(view);
		} else if ("报销单申请".equals(tasks.get(position).getF_TaskType())) {
			BaoXiaoDetailViewWrapper wrapper = new BaoXiaoDetailViewWrapper(mContext, taskManager);
			wrapper.setTask(tasks.get(position));
			wrapper.loadData();
			view = wrapper.getView();
			viewMaps.put(position, wrapper);
			container.addView(view);
		} else {
			TravelBaoXiaoDetailViewWrapper wrapper = new TravelBaoXiaoDetailViewWrapper(mContext, taskManager);
			wrapper.setTask(tasks.get(position));
			wrapper.loadData();
			view = wrapper.getView();
			viewMaps.put(position, wrapper);
			container.addView(view);
		}
		return view;
	}
	
	@Override
	public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
        // re-instantiate all pages, so no view built for an old list is kept.
        return POSITION_NONE;
    }
	
	/**
	 * Chooses the cast with the same type test that instantiateItem used. The position must
	 * currently be instantiated, so that viewMaps holds its wrapper.
	 */
	public CurrentActionEntity getCurrentAction(int position) {
		CurrentActionEntity ret = null;
		if ("事务申请".equals(tasks.get(position).getF_TaskType())) {
			TaskDetailViewWrapper wrapper = (TaskDetailViewWrapper) viewMaps.get(position);
			ret = wrapper.currentAction;
		} else if ("借支单申请".equals(tasks.get(position).getF_TaskType())) {
			JieZhiDetailViewWrapper wrapper = (JieZhiDetailViewWrapper) viewMaps.get(position);
			ret = wrapper.currentAction;
		} else if ("报销单申请".equals(tasks.get(position).getF_TaskType())) {
			BaoXiaoDetailViewWrapper wrapper = (BaoXiaoDetailViewWrapper) viewMaps.get(position);
			ret = wrapper.currentAction;
		} else {
			TravelBaoXiaoDetailViewWrapper wrapper = (TravelBaoXiaoDetailViewWrapper) viewMaps.get(position);
			ret = wrapper.currentAction;
		}
		return ret;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Removing the wrapper together with the view keeps the map limited to pages the pager
		// still holds.
		viewMaps.remove(position);
	}
}
