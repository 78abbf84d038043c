/*
 * Shows one borrowing-bill approval task as a list. A header holds the applicant, phone, bill
 * number and total, there is one row per borrowing detail, and two footers hold the bill remark
 * and the approval history as HTML. The constructor builds the list, its header and its footers
 * once. setTask fills the header from the task and starts the handler phone lookup. loadData then
 * fetches the full flow task asynchronously, reads the bill from the first approval entry's JSON
 * and the detail rows from the second, and fills the footers. setTask must run before loadData,
 * which reads the task and the number and money views that setTask finds.
 */
package net.ixvazo.boss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvazo.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.ApprovalEntity;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_OPR_BorrowingBill;
import net.ixvazo.boss.entity.T_OPR_BorrowingBillDetails;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.utils.JSONUtils;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Only the header is filled at once; everything else arrives in network callbacks, which write
 * straight into the views held in these fields.
 */
public class JieZhiDetailViewWrapper implements IWrapper {

	private Context mContext;
	private View view;
	private ListView listView;
	View header;
	View footer1;
	View footer2;
	
	TextView time;
	TextView taskname;
	TextView shenqingren;
	TextView tel;
	TextView remark;
	TextView money;
	WebView result;
	TaskManager taskManager;
	/**
	 * Always prints two decimals and at least one integer digit, so 0.5 becomes 0.50 and 1234.5
	 * becomes 1234.50.
	 */
	DecimalFormat formater;
	/**
	 * Null until loadData succeeds; it is set before the parsing below, so it holds even when
	 * parsing fails.
	 */
	public CurrentActionEntity currentAction;
	private T_ORR_Task task;
	Adapter adapter;
	TextView number;

	public JieZhiDetailViewWrapper(Context context, TaskManager taskManager) {
		this.mContext = context;
		this.taskManager = taskManager;
		formater = new DecimalFormat("0.00");
		adapter = new Adapter();
		setupListView();
	}

	private void setupListView() {
		view = LayoutInflater.from(mContext)
				.inflate(R.layout.task_detail, null);
		listView = (ListView) view.findViewById(R.id.task_detail_listView);
		header = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_header3, null);
		// The header and footers are added before setAdapter, which older ListView versions
		// require; footer1 (remark) sits above footer2 (approval history).
		listView.addHeaderView(header);
		footer1 = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_footer3b, null);
		footer2 = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_footer3, null);
		listView.addFooterView(footer1);
		 listView.addFooterView(footer2);
		listView.setAdapter(adapter);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setTask(T_ORR_Task task) {
		this.task = task;
		// The header views are looked up here rather than in setupListView, and loadData relies on
		// number and money being set by this call.
		time = (TextView) header.findViewById(R.id.time1);
		taskname = (TextView) header.findViewById(R.id.department1);
		shenqingren = (TextView) header.findViewById(R.id.shenqingren1);
		tel = (TextView) header.findViewById(R.id.tel1);
		money = (TextView) header.findViewById(R.id.moneytotal1);
		number = (TextView) header.findViewById(R.id.number1);
		time.setText(task.getF_ApplicationDate());
		taskname.setText(task.getF_TaskName());
		shenqingren.setText(new StringBuilder()
				.append(task.getF_ApplicationPerson()).append("[")
				.append(task.getF_OrganizationName()).append("-")
				.append(task.getF_DepartmentName()).append("]").toString());
		header.invalidate();
		// The phone lookup starts as soon as a task is set and does not wait for loadData, so
		// either response may arrive first.
		loadPersonInfo();
	}

	@Override
	public void loadData() {
		// Results arrive in the callback below; until then only the header set in setTask is on
		// screen.
		taskManager.getTask(task.getF_GUID(),
				new AjaxCallBack<FlowTaskEntity>() {
					@SuppressLint("SetJavaScriptEnabled")
					@Override
					public void onSuccess(FlowTaskEntity t) {
						super.onSuccess(t);

						currentAction = t.getCurrentAction();
						// An exception at any step inside this try skips all later steps, and views
						// updated before it keep their new values. The user is told the data could
						// not be read.
						try {
							List<ApprovalEntity> approvalEntityList = t
									.getApprovalEntities();
							ApprovalEntity approvalEntity1 = approvalEntityList
									.get(0);
							String data1 = approvalEntity1.getData();
							// The bill list is the JSON in the first approval entry, and only its
							// first bill is used.
							List<T_OPR_BorrowingBill> t_OPR_BorrowingBills = JSONUtils
									.fromJson(
											data1,
											new TypeToken<List<T_OPR_BorrowingBill>>() {
											});
							T_OPR_BorrowingBill t_OPR_BorrowingBill = null;
							if (t_OPR_BorrowingBills != null
									&& t_OPR_BorrowingBills.size() > 0) {
								t_OPR_BorrowingBill = t_OPR_BorrowingBills
										.get(0);
							}
							number.setText(t_OPR_BorrowingBill.get单据编号());
							// A total that is not a number makes parseDouble throw, which ends in
							// the catch below.
							String moneyTemp = formater
									.format(Double
											.parseDouble(t_OPR_BorrowingBill
													.get总金额()));
							String moneyStr = "总金额:￥" + moneyTemp;
							SpannableStringBuilder style = new SpannableStringBuilder(
									moneyStr);
							// The prefix before the currency sign is four characters, and the span
							// runs from there to the end. For a total of 1234.5 the text is
							// 总金额:￥1234.50, twelve characters long, and indices 4 to 12 colour
							// ￥1234.50 orange.
							style.setSpan(
									new ForegroundColorSpan(
											0xffec6941),
									4,
									("￥" + moneyTemp).length() + 4,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							money.setText(style);
							// The detail rows come from the second approval entry; with only one
							// entry this get throws after the number and total are already shown.
							ApprovalEntity approvalEntity2 = approvalEntityList
									.get(1);
							String data2 = approvalEntity2.getData();
							List<T_OPR_BorrowingBillDetails> t_OPR_BorrowingBillDetails = JSONUtils
									.fromJson(
											data2,
											new TypeToken<List<T_OPR_BorrowingBillDetails>>() {
											});
							// setListItem swaps the list reference and tells the list, so the rows
							// stay in step even if a later step throws.
							adapter.setListItem(t_OPR_BorrowingBillDetails);
							String approvalresult = t
									.getHistoryApprovalResult();
							// The history arrives URL-encoded; decoding turns %3C into < and +
							// into a space before it is rendered.
							String resultWeb = URLDecoder.decode(approvalresult);
							remark = (TextView) footer1.findViewById(R.id.remark1);
							// An empty or null remark falls back to a fixed placeholder text.
							if(!TextUtils.isEmpty(t_OPR_BorrowingBill.get备注())){
								remark.setText(t_OPR_BorrowingBill.get备注());
							}else{
								remark.setText("无");
							}
							result = (WebView) footer2.findViewById(R.id.shenpijieguo);
							result.setBackgroundColor(Color.TRANSPARENT);
							result.setBackgroundResource(android.R.color.white);
							result.getSettings().setJavaScriptEnabled(false);
							result.loadDataWithBaseURL(null, resultWeb, "text/html", "utf-8", null);
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							Toast.makeText(mContext, "数据格式错误!", Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	private void loadPersonInfo() {
		taskManager.getPerson(task.getF_HandledPersonGuid(),
				new AjaxCallBack<List<Person>>() {

					@Override
					public void onSuccess(final List<Person> t) {
						super.onSuccess(t);
						// Only the first person's phone is shown. The click listener reads it
						// again from the same list when tapped. An unknown handler comes back as
						// an empty list, and the phone stays blank.
						if (t.isEmpty()) {
							return;
						}
						tel.setText(t.get(0).get联系电话());
						tel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// ACTION_DIAL only opens the dialer with the number filled in; the
								// user still places the call.
								Intent myIntentDial = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ t.get(0).get联系电话()));
								mContext.startActivity(myIntentDial);
							}
						});
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	public void reload() {

	}

	public void recycle() {

	}
	private class Adapter extends BaseAdapter {

		/**
		 * Starts empty, so the list shows only the header and footers until setListItem is called.
		 */
		private List<T_OPR_BorrowingBillDetails> items = new ArrayList<T_OPR_BorrowingBillDetails>();
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// No row object is returned; getView reads items directly, and ids are simply
			// positions.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Keeps the given list itself rather than a copy, and notifies the list at once.
		 */
		public void setListItem(List<T_OPR_BorrowingBillDetails> items){
			this.items =items;
			notifyDataSetChanged();
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and ignores convertView, so every row starts from
			// layout defaults and no earlier visibility or listener change carries over.
			View view = LayoutInflater.from(mContext).inflate(R.layout.task_detail_listitem2, null);

			TextView detaila = (TextView) view.findViewById(R.id.detail1a);
			TextView detailb = (TextView) view.findViewById(R.id.detail1b);
			TextView detailc = (TextView) view.findViewById(R.id.detail1c);
			TextView detaild = (TextView) view.findViewById(R.id.detail1d);
			TextView detaile = (TextView) view.findViewById(R.id.detail1e);
			detaila.setText("借款事由:"+items.get(position).get借款事由());
			// The amount is shown as received, not passed through formater.
			detailb.setText("金额:"+items.get(position).get借款金额());
			detailc.setText("资金来源:"+items.get(position).get资金来源());
			detaild.setText("厂商名称:"+items.get(position).get厂商名称());
			// INVISIBLE rather than GONE keeps the phone line's space, so rows without a phone
			// keep the same height.
			if(TextUtils.isEmpty(items.get(position).get联系电话())){
				detaile.setVisibility(View.INVISIBLE);
			}else{
				detaile.setText(items.get(position).get联系电话());
				detaile.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The number is read again from items at tap time, so it comes from
						// whatever list is current then.
						Intent myIntentDial = new Intent(
								Intent.ACTION_DIAL,
								Uri.parse("tel:"
										+ (items.get(position).get联系电话())));
						mContext.startActivity(myIntentDial);
					}
				});
			}
			return view;
		}
	}
}
