/*
 * Base list adapter over an ArrayList held by reference; setList swaps the list and refreshes the
 * view, and subclasses build the rows in getView.
 */
package net.ixvazo.boss.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 以 ArrayList 为数据的 Adapter, 子类实现 getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Activity mContext;
	protected ArrayList<T> mList;
	protected ListView mListView;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
	}

	public void setList(ArrayList<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setListView(ListView listView) {
		this.mListView = listView;
	}

	@Override
	public int getCount() {
		// Before setList the list is null and the count is 0, so the list view never asks getItem
		// for a row.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}
}
