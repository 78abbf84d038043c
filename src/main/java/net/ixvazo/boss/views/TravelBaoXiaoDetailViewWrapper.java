/*
 * Builds and fills the detail screen for a travel reimbursement task. The screen is a ListView
 * whose header shows the applicant, date, task name, handler phone, bill number and total. Its
 * rows list the bill's detail lines, and its two footers show the remark and the approval history
 * as HTML. The constructor inflates the layout and attaches the header, footers and adapter;
 * setTask then stores the task, fills the header fields it already has and starts the handler
 * lookup. loadData must follow setTask, because it reads the task's GUID and writes into the views
 * that setTask looked up.
 */
package net.ixvazo.boss.views;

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
import net.ixvazo.boss.entity.Attachment;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_OPR_ReimbursementBill;
import net.ixvazo.boss.entity.T_OPR_ReimbursementBillDetails;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.utils.JSONUtils;
import net.tsz.afinal.http.AjaxCallBack;

public class TravelBaoXiaoDetailViewWrapper implements IWrapper {

    private Context mContext;
    TaskManager taskManager;
	private View view;
	private ListView listView;
	Adapter adapter;
	DecimalFormat formater;
	View header;
	View footer1;
	View footer2;
	TextView number;
	TextView shenqingren;
	TextView time;
	TextView taskname;
	TextView tel;
	TextView money;
	TextView remark;
	WebView result;
	/**
	 * Filled from each successful loadData response and public for callers to read; it stays null
	 * until the first response arrives.
	 */
	public CurrentActionEntity currentAction;
	private T_ORR_Task task;

	public TravelBaoXiaoDetailViewWrapper(Context context,
			TaskManager taskManager) {
		this.mContext = context;
		this.taskManager = taskManager;
		// The pattern 0.00 always gives two decimals, so 12.5 shows as 12.50 and 3 as 3.00, with
		// DecimalFormat's default half-even rounding past the second digit.
		this.formater = new DecimalFormat("0.00");
		adapter = new Adapter();
		setupListView();
	}

	/**
	 * Header and both footers are added before setAdapter, which ListView on older Android
	 * releases requires. footer1 (remark) sits above footer2 (approval result) because it is added
	 * first.
	 */
	private void setupListView() {
		view = LayoutInflater.from(mContext).inflate(R.layout.task_detail, null);
		listView = (ListView) view.findViewById(R.id.task_detail_listView);

		header = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_header3, null);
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
		return this.view;
	}

	@Override
	public void setTask(T_ORR_Task task) {
		this.task = task;
		// Header views are looked up here rather than in the constructor, and loadData relies on
		// number and money having been set by this call.
		time = (TextView) header.findViewById(R.id.time1);
		taskname = (TextView) header.findViewById(R.id.department1);
		shenqingren = (TextView) header.findViewById(R.id.shenqingren1);
		tel = (TextView) header.findViewById(R.id.tel1);
		money = (TextView) header.findViewById(R.id.moneytotal1);
		number = (TextView) header.findViewById(R.id.number1);

		time.setText(task.getF_ApplicationDate());
		taskname.setText(task.getF_TaskName());
		// Shows the applicant as name[org-dept]; a null part prints as the text null because plain
		// string concatenation is used.
		shenqingren.setText(task.getF_ApplicationPerson() + "["
				+ task.getF_OrganizationName() + "-"
				+ task.getF_DepartmentName() + "]");
		header.invalidate();
		loadPersonInfo();
	}

	@Override
	public void loadData() {
		// The response is read by position: the first approval entity holds the bill as a JSON
		// list and the second holds its detail lines. Any parse error, missing entity or null bill
		// inside the try ends in one generic toast, and whatever was already set on screen stays.
		taskManager.getTask(task.getF_GUID(), new AjaxCallBack<FlowTaskEntity>() {
			public void onSuccess(FlowTaskEntity t) {
				super.onSuccess(t);
				currentAction = t.getCurrentAction();
				try {
					List<ApprovalEntity> approvalEntityList = t
							.getApprovalEntities();
					ApprovalEntity approvalEntity1 = approvalEntityList.get(0);
					T_OPR_ReimbursementBill t_OPR_ReimbursementBill = null;
					String data1 = approvalEntity1.getData();
					List<T_OPR_ReimbursementBill> t_OPR_ReimbursementBills = JSONUtils
							.fromJson(
									data1,
									new TypeToken<List<T_OPR_ReimbursementBill>>() {
									});

					// Only the first bill in the list is used. An empty or null list leaves the
					// bill null, and the next line then throws into the catch.
					if (t_OPR_ReimbursementBills != null
							&& t_OPR_ReimbursementBills.size() > 0) {
						t_OPR_ReimbursementBill = t_OPR_ReimbursementBills
								.get(0);
					}
					number.setText(t_OPR_ReimbursementBill.get单据编号());
					taskManager.getFileList(
							t_OPR_ReimbursementBill.getGUID(),
							new AjaxCallBack<List<Attachment>>() {
								public void onSuccess(List<Attachment> t) {
									super.onSuccess(t);
								};
							});

					// The total must parse as a double; for example, 1234.5 becomes 1234.50,
					// giving the text 总金额:￥1234.50.
					String moneyTemp = formater.format(Double
							.parseDouble(t_OPR_ReimbursementBill.get总金额()));
					String moneyStr = "总金额:￥" + moneyTemp;
					SpannableStringBuilder style = new SpannableStringBuilder(
							moneyStr);
					// The span starts at 4, right after the four-character prefix 总金额:, and runs
					// to the end of the string, so only the sign and amount take the color; for
					// ￥1234.50 it covers 4 to 12.
					style.setSpan(
							new ForegroundColorSpan(0xffec6941),
							4,
							4 + ("￥" + moneyTemp).length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					money.setText(style);

					ApprovalEntity approvalEntity2 = approvalEntityList.get(1);
					String data2 = approvalEntity2.getData();
					List<T_OPR_ReimbursementBillDetails> t_OPR_ReimbursementBillDetailss = JSONUtils
							.fromJson(
									data2,
									new TypeToken<List<T_OPR_ReimbursementBillDetails>>() {
									});
					// The adapter keeps this list as given and tells the list at once, so the rows
					// stay in step even if a later step throws.
					adapter.setListItem(t_OPR_ReimbursementBillDetailss);

					String approvalresult = t.getHistoryApprovalResult();
					// The history arrives URL-encoded. URLDecoder turns %XX escapes back into
					// characters and + into spaces, using the platform default charset, before the
					// text is shown as HTML.
					String resultWeb = URLDecoder.decode(approvalresult);
					remark = (TextView) footer1.findViewById(R.id.remark1);
					// An empty or null remark is shown as 无, so this footer line is not left
					// blank.
					if (!TextUtils.isEmpty(t_OPR_ReimbursementBill.get备注())) {
						remark.setText(t_OPR_ReimbursementBill.get备注());
					} else {
						remark.setText("无");
					}

					result = (WebView) footer2.findViewById(R.id.shenpijieguo);
					result.setBackgroundColor(Color.TRANSPARENT);
					result.setBackgroundResource(android.R.color.white);
					// JavaScript stays off, so the history HTML renders as static markup with no
					// base URL.
					result.getSettings().setJavaScriptEnabled(false);
					result.loadDataWithBaseURL(null, resultWeb, "text/html",
							"utf-8", null);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Toast.makeText(mContext, "数据格式错误!", Toast.LENGTH_SHORT).show();
				}
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void loadPersonInfo() {
		taskManager.getPerson(task.getF_HandledPersonGuid(),
				new AjaxCallBack<List<Person>>() {
					@Override
					public void onSuccess(final List<Person> t) {
						super.onSuccess(t);
						// Only the first returned person's phone is used, both for the label and
						// the dial action. An unknown handler comes back as an empty list, and the
						// phone stays blank.
						if (t.isEmpty()) {
							return;
						}
						tel.setText(t.get(0).get联系电话());
						// The listener reads the phone from the captured list at click time.
						// ACTION_DIAL only opens the dialer with the number filled in and needs no
						// call permission.
						tel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent myIntentDial = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ t.get(0).get联系电话()));
								mContext.startActivity(myIntentDial);
							}
						});
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed person lookup shows its message but leaves the phone label
						// blank, with no click action.
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	private class Adapter extends BaseAdapter {
		/**
		 * The list starts empty, so only the header and footers show until loadData supplies the
		 * detail lines.
		 */
		private List<T_OPR_ReimbursementBillDetails> t_OPR_ReimbursementBillDetailss = new ArrayList<T_OPR_ReimbursementBillDetails>();

		@Override
		public int getCount() {
			return t_OPR_ReimbursementBillDetailss.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setListItem(
				List<T_OPR_ReimbursementBillDetails> t_OPR_ReimbursementBillDetailss) {
			this.t_OPR_ReimbursementBillDetailss = t_OPR_ReimbursementBillDetailss;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated anew and filled from the detail at its position. The amount
			// goes through the shared two-decimal format, so every detail amount must parse as a
			// double; for example, 80 shows as 金额：80.00.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.task_detail_listitem3, null);
			TextView detail1 = (TextView) view.findViewById(R.id.detail1);
			TextView detail2 = (TextView) view.findViewById(R.id.detail2);
			TextView detail3 = (TextView) view.findViewById(R.id.detail3);
			TextView detail4 = (TextView) view.findViewById(R.id.detail4);
			TextView detail5 = (TextView) view.findViewById(R.id.detail5);
			TextView detail6 = (TextView) view.findViewById(R.id.detail6);
			TextView detail7 = (TextView) view.findViewById(R.id.detail7);
			detail1.setText("摘要："
					+ t_OPR_ReimbursementBillDetailss.get(position).get摘要());
			detail2.setText("金额："
					+ formater.format(Double
							.parseDouble(t_OPR_ReimbursementBillDetailss.get(
									position).get金额())));
			detail3.setText("出发地点："
					+ t_OPR_ReimbursementBillDetailss.get(position).get出发地点());
			detail4.setText("目的地点："
					+ t_OPR_ReimbursementBillDetailss.get(position).get目的地点());
			detail5.setText("交通工具："
					+ t_OPR_ReimbursementBillDetailss.get(position).get交通工具());
			detail6.setText("费用科目："
					+ t_OPR_ReimbursementBillDetailss.get(position).get费用类型());
			detail7.setText("出差天数："
					+ t_OPR_ReimbursementBillDetailss.get(position).get出差天数());
			// layout8 is hidden on every row, so that part of the row layout does not show for
			// travel details.
			view.findViewById(R.id.layout8).setVisibility(View.GONE);
			return view;
		}

	}

	public void recycle() {
	}

	public void reload() {
	}

}
