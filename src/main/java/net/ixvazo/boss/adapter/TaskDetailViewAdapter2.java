/*
 * Pages through a list of T_ORR_Task like TaskDetailViewAdapter, but builds one wrapper per task
 * up front in the constructor. The pager's instantiate and destroy calls only add and remove each
 * wrapper's view. A wrapper loads its data the first time its position becomes the primary item,
 * and positionLoaded stops it from loading again. Because every wrapper exists from the start,
 * getCurrentAction can reach any position, loaded or not. setTasks replaces all three
 * position-aligned structures for a new list.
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
import net.ixvazo.boss.views.IWrapper;
import net.ixvazo.boss.views.JieZhiDetailViewWrapper;
import net.ixvazo.boss.views.TaskDetailViewWrapper;
import net.ixvazo.boss.views.TravelBaoXiaoDetailViewWrapper;

@SuppressLint("UseSparseArrays") 
public class TaskDetailViewAdapter2 extends PagerAdapter {
	private ArrayList<T_ORR_Task> tasks;
	TaskManager taskManager;
	/**
	 * Holds the same wrappers as views, keyed by position. getCurrentAction reads from it.
	 */
	private HashMap<Integer, Object> viewMaps;
	// whether the page at each position has loaded its data yet
	boolean[] positionLoaded;
	/**
	 * One wrapper per task, in list order. instantiateItem and setPrimaryItem index it by
	 * position.
	 */
	ArrayList<IWrapper> views;
	
	private Context mContext;
	
	public TaskDetailViewAdapter2(Context context, ArrayList<T_ORR_Task> tasks) {

		this.mContext = context;
		this.tasks = tasks;
		taskManager = new TaskManager(mContext);
		viewMaps = new HashMap<Integer, Object>();
		// views, viewMaps and positionLoaded are all indexed by each task's position in the list
		// given to this constructor.
		positionLoaded = new boolean[tasks.size()];
		views = new ArrayList<IWrapper>();

		for (int i=0;i<tasks.size();i++) {
			IWrapper wrapper = null;
			// Same dispatch as the single-page adapter: unmatched or null types get
			// TravelBaoXiaoDetailViewWrapper.
			if ("事务申请".equals(tasks.get(i).getF_TaskType())) {
				wrapper = new TaskDetailViewWrapper(mContext, taskManager);
			} else if ("借支单申请".equals(tasks.get(i).getF_TaskType())) {
				wrapper = new JieZhiDetailViewWrapper(mContext, taskManager);
			} else if ("报销单申请".equals(tasks.get(i).getF_TaskType())) {
				wrapper = new BaoXiaoDetailViewWrapper(mContext, taskManager);
			} else {
				wrapper = new TravelBaoXiaoDetailViewWrapper(mContext, taskManager);
			}
			// Only the task is set here. loadData waits until setPrimaryItem first reaches this
			// position.
			wrapper.setTask(tasks.get(i));
			views.add(wrapper);
			viewMaps.put(i, wrapper);
		}
	}
	
	/**
	 * Takes the wrappers and load flags of a fresh adapter for the new list, so every index follows
	 * it. Call notifyDataSetChanged afterwards.
	 */
	public void setTasks(ArrayList<T_ORR_Task> tasks) {
		// A throwaway adapter reuses the constructor's type dispatch. Its wrappers keep the fresh
		// adapter's own TaskManager, not this adapter's taskManager field.
		TaskDetailViewAdapter2 fresh = new TaskDetailViewAdapter2(mContext, tasks);
		this.tasks = tasks;
		viewMaps = fresh.viewMaps;
		positionLoaded = fresh.positionLoaded;
		views = fresh.views;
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
		// The pager calls setPrimaryItem on every update pass, so the flag limits loadData to once
		// per position. For example, swiping to position 2 loads it; swiping away and back finds
		// positionLoaded[2] true and skips loading.
		if (!positionLoaded[position]) {
			views.get(position).loadData();
			positionLoaded[position] = true;
		}
	}
	
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public Object instantiateItem (ViewGroup container, int position) {
		// Each time a position is re-instantiated, the same View object comes back. destroyItem
		// must therefore have removed it from its parent before it is added again.
		View  view = views.get(position).getView();
		container.addView(view);
		return view;
	}

	
	@Override
	public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page after setTasks replaces the
        // wrappers.
        return POSITION_NONE;
    }
	
	/**
	 * viewMaps holds a wrapper for every index, so any position within the list works here,
	 * including pages not yet loaded.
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
		// Only the view is removed. The wrapper and its load flag remain, so a re-created page
		// shows the data it already loaded without loading again.
		container.removeView((View) object);
	}
}
