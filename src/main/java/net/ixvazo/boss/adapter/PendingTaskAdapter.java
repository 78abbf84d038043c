/*
 * Task list rows that show each task's application date and approval result, drawn on the row
 * TaskAdapter builds.
 */
package net.ixvazo.boss.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.ixvazo.boss.entity.T_ORR_Task;

public class PendingTaskAdapter extends TaskAdapter {

	public PendingTaskAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The row's tag holds the ViewHolder set up by TaskAdapter, so only these two fields are
		// overwritten here.
		ViewHolder vh = (ViewHolder) view.getTag();
		T_ORR_Task entity = (T_ORR_Task) getItem(position);
		vh.dateView.setText(entity.getF_ApplicationDate());
		vh.statusView.setText(entity.getF_ApprovalResults());
		return view;
	}
}
