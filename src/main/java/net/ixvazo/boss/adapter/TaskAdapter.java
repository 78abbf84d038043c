/*
 * Binds each T_ORR_Task in the list to a row inflated from task_item, reusing recycled rows
 * through a ViewHolder kept as the row's tag. A row shows the task name, an applicant line with
 * organization and department, and the task type, on a background chosen by whether the position
 * is even or odd.
 */
package net.ixvazo.boss.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.T_ORR_Task;

public class TaskAdapter extends ArrayListAdapter<T_ORR_Task> {

	public TaskAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		
		View view = convertView;
		// A new row looks up its TextViews once and stores them in the tag. A recycled row gets
		// them back from the tag, so any convertView passed in must be a row made here.
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.task_item, null);
			vh = new ViewHolder();
			vh.titleView = (TextView) view.findViewById(R.id.titleView);
			vh.subTitleView = (TextView) view.findViewById(R.id.subTitleView);
			vh.typeView = (TextView) view.findViewById(R.id.typeView);
			vh.dateView = (TextView) view.findViewById(R.id.dateView);
			vh.statusView = (TextView) view.findViewById(R.id.statusView);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		T_ORR_Task entity = (T_ORR_Task) this.getItem(position);
		vh.titleView.setText(entity.getF_TaskName());
		StringBuilder subTitle = new StringBuilder();
		// For example, applicant A with organization O and department D gives the subtitle
		// "A[O-D]".
		subTitle.append(entity.getF_ApplicationPerson()).append("[").append(
				entity.getF_OrganizationName()).append("-").append(entity.getF_DepartmentName()).append(
				"]");
		vh.subTitleView.setText(subTitle.toString());
		vh.typeView.setText(entity.getF_TaskType());

		// alternate row backgrounds
		if ((position & 1) == 0) {
			// Both branches set a background, so a recycled row never keeps the one from its
			// earlier position. Position 3 has low bit 1 and gets the odd background.
			view.setBackgroundResource(R.drawable.list_item_even_bg);
		} else {
			view.setBackgroundResource(R.drawable.list_item_odd_bg);
		}
		
		return view;
	}

	protected class ViewHolder {
		TextView titleView;
		TextView subTitleView;
		TextView typeView;
		TextView dateView;
		TextView statusView;
	}

}
