/*
 * Shows one reimbursement task in a ListView: the header holds the task's date, name, applicant
 * and handler phone, the rows are the bill's detail lines, and two footers hold the attachment
 * link with remark and the approval history as HTML. setTask must come before loadData, because it
 * stores the task and finds the header TextViews that loadData's callback writes into. loadData
 * fetches the flow task, reads the bill from the first approval entry and the detail lines from
 * the second, and fetches attachments; picking one downloads and opens it.
 */
package net.ixvazo.boss.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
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

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.ApprovalEntity;
import net.ixvazo.boss.entity.Attachment;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.FileDescription;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_OPR_ReimbursementBill;
import net.ixvazo.boss.entity.T_OPR_ReimbursementBillDetails;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.utils.DialogFactory;
import net.ixvazo.boss.utils.FileUtils;
import net.ixvazo.boss.utils.JSONUtils;
import net.ixvazo.boss.utils.filedownload.FileDownloadAsync;
import net.tsz.afinal.http.AjaxCallBack;

public class BaoXiaoDetailViewWrapper implements IWrapper {

    private Context mContext;
    private View view;
    View header;
    View footer1;
    View footer2;
    TextView number;
    TextView taskname;
    TextView tel;
    TextView shenqingren;
    TextView money;
    TextView remark;
    TextView time;
    WebView result;
    TaskManager taskManager;
    private T_ORR_Task task;
    private ListView listView;
    private List<FileDescription> fileEntries;
    TextView attachmentFoot;
    DecimalFormat formater;
    /**
     * Set from the fetched flow task in loadData; null until that request succeeds.
     */
    public CurrentActionEntity currentAction;
    Adapter adapter;

    public BaoXiaoDetailViewWrapper(Context context, TaskManager taskManager) {
        this.mContext = context;
        this.taskManager = taskManager;
        // Two-decimal format for amounts, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        this.formater = new DecimalFormat("0.00");
        adapter = new Adapter();
        setupListView();
    }

    /**
     * setupListView:(初始化listView). <br/>
     */
    private void setupListView() {
        // The header and both footers are added before setAdapter, which ListView needs on older
        // Android versions. footer1 goes first, so the attachment link and remark sit above the
        // approval history.
        view = LayoutInflater.from(mContext).inflate(R.layout.task_detail, null);
        listView = (ListView) view.findViewById(R.id.task_detail_listView);
        header = LayoutInflater.from(mContext).inflate(R.layout.task_detail_header3, null);
        listView.addHeaderView(header);
        footer1 = LayoutInflater.from(mContext).inflate(R.layout.task_detail_footer3b, null);
        footer2 = LayoutInflater.from(mContext).inflate(R.layout.task_detail_footer3, null);
        attachmentFoot = (TextView) footer1.findViewById(R.id.atta);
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
        // Header views are found here, not in the constructor; number and money are filled later
        // by loadData, so loadData must follow this call.
        this.task = task;
        time = (TextView) header.findViewById(R.id.time1);
        taskname = (TextView) header.findViewById(R.id.department1);
        shenqingren = (TextView) header.findViewById(R.id.shenqingren1);
        tel = (TextView) header.findViewById(R.id.tel1);
        money = (TextView) header.findViewById(R.id.moneytotal1);
        number = (TextView) header.findViewById(R.id.number1);
        time.setText(task.getF_ApplicationDate());
        taskname.setText(task.getF_TaskName());
        shenqingren.setText(task.getF_ApplicationPerson() + "[" + task.getF_OrganizationName() + "-"
                + task.getF_DepartmentName() + "]");
        header.invalidate();
        // Asynchronous; fills the phone field when the person lookup returns.
        loadPersonInfo();
    }

    @Override
    public void loadData() {
        // The whole success path runs in one try block. A missing approval entry, bad JSON or a
        // non-numeric amount stops at that step and shows the format-error toast, keeping whatever
        // was already set.
        taskManager.getTask(task.getF_GUID(), new AjaxCallBack<FlowTaskEntity>() {
            @SuppressLint("SetJavaScriptEnabled")
			@Override
            public void onSuccess(FlowTaskEntity t) {
                super.onSuccess(t);
                currentAction = t.getCurrentAction();
                try {
                    List<ApprovalEntity> list = t.getApprovalEntities();
                    // The first approval entry holds the bill as a JSON array; only its first bill
                    // is used.
                    ApprovalEntity head = list.get(0);
                    String json = head.getData();
                    List<T_OPR_ReimbursementBill> bills = JSONUtils.fromJson(json, new TypeToken<List<T_OPR_ReimbursementBill>>() {
                    });
                    T_OPR_ReimbursementBill t_OPR_ReimbursementBill = null;
                    if (bills != null && bills.size() > 0) {
                        t_OPR_ReimbursementBill = bills.get(0);
                    }
                    number.setText(t_OPR_ReimbursementBill.get单据编号());
                    // Attachments are fetched separately. The footer link is made visible and
                    // clickable only when at least one comes back; otherwise it stays as the
                    // layout sets it.
                    taskManager.getFileList(t_OPR_ReimbursementBill.getGUID(), new AjaxCallBack<List<Attachment>>() {
                        public void onSuccess(final List<Attachment> t) {
                            super.onSuccess(t);
                            if (t != null && t.size() != 0) {
                                attachmentFoot.setVisibility(View.VISIBLE);
                                attachmentFoot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAtta(t);
                                    }
                                });
                            }

                        };
                    });
                    String moneyTemp = formater.format(Double.parseDouble(t_OPR_ReimbursementBill.get总金额()));
                    String moneyStr = "总金额:￥" + moneyTemp;
                    SpannableStringBuilder style = new SpannableStringBuilder(moneyStr);
                    // The span starts at index 4, just past the four-character label, and runs to
                    // the end. For example, 12.5 gives "总金额:￥12.50", length 10, so indexes 4 to 10
                    // colour "￥12.50".
                    style.setSpan(new ForegroundColorSpan(0xffec6941), 4, ("￥" + moneyTemp).length() + 4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    money.setText(style);
                    // The second approval entry holds the detail lines shown as list rows.
                    ApprovalEntity body = list.get(1);
                    String json2 = body.getData();
                    List<T_OPR_ReimbursementBillDetails> billDetails = JSONUtils.fromJson(json2, new TypeToken<List<T_OPR_ReimbursementBillDetails>>() {
                    });
                    adapter.setListItem(billDetails);
                    String approvalresult = t.getHistoryApprovalResult();
                    // The history arrives URL-encoded and is decoded to HTML before loading into
                    // the WebView with no base URL.
                    String resultWeb = URLDecoder.decode(approvalresult);
                    remark = (TextView) footer1.findViewById(R.id.remark1);

                    // An empty or missing remark shows "无" instead.
                    if (!TextUtils.isEmpty(t_OPR_ReimbursementBill.get备注())) {
                        remark.setText(t_OPR_ReimbursementBill.get备注());
                    } else {
                        remark.setText("无");
                    }
                    result = (WebView) footer2.findViewById(R.id.shenpijieguo);
                    result.setBackgroundColor(Color.TRANSPARENT);
                    result.setBackgroundResource(android.R.color.white);
                    result.loadDataWithBaseURL(null, resultWeb, "text/html", "utf-8", null);
                    result.getSettings().setJavaScriptEnabled(true);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据格式错误!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void reload() {

    }

    /**
     * Names are built in the same order as t, so the index the dialog reports picks the matching
     * attachment.
     */
    public void showAtta(final List<Attachment> t) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.check_atta);
        String[] texts = new String[t.size()];
        for (int i = 0; i < t.size(); i++) {
            texts[i] = t.get(i).getFileName();
        }
        builder.setItems(texts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                new DownloadFileAsync().execute(t.get(which));
            }
        });
        builder.create().show();
    }

    /**
     * Downloads one attachment off the main thread behind a progress dialog, then opens the saved
     * file with the intent from FileUtils.openFile.
     */
    private class DownloadFileAsync extends AsyncTask<Attachment, Integer, File> {
        private Dialog progressDialog;

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so the dialog closes on both success and
            // failure.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // A null file means the download failed, and a toast asks the user to retry later.
            if (result != null) {
                mContext.startActivity(FileUtils.openFile(result.getAbsolutePath()));
            } else {
                Toast.makeText(mContext, "获取文件失败,请稍候再试!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = DialogFactory.createCommonDialog(mContext, mContext.getString(R.string.loginTip));
            progressDialog.show();
        }

        @Override
        protected File doInBackground(Attachment... params) {
            FileDownloadAsync fileDownloadAsync = new FileDownloadAsync();
            File responseFile = null;
            try {
                // Saves under the Assitent/att folder on the SD card path, using the attachment's
                // own name and data length, and passes no progress listener.
                responseFile = fileDownloadAsync.downloadFile(mContext, params[0].getGUID(),
                        FileUtils.getSDCardPath("/Assitent/att/"), params[0].getFileName(), params[0].getFileDataLen(), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseFile;
        }

    }

    /**
     * loadPersonInfo:(加载负责人和联系电话). <br/>
     */
    private void loadPersonInfo() {
        // Looks up the task's handler; the header phone field uses the first returned person's
        // number.
        taskManager.getPerson(task.getF_HandledPersonGuid(), new AjaxCallBack<List<Person>>() {
            public void onSuccess(final List<Person> t) {
                super.onSuccess(t);
                // 未知的负责人返回空列表, 电话留空
                if (t.isEmpty()) {
                    return;
                }
                tel.setText(t.get(0).get联系电话());
                // Tapping opens the dialer with the number filled in; ACTION_DIAL does not place
                // the call itself.
                tel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + t.get(0).get联系电话()));
                        mContext.startActivity(myIntentDial);

                    }
                });
            };

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void recycle() {
    }

    /**
     * Supplies the detail lines as rows; getItem returns null, so rows are built straight from the
     * list by position.
     */
    private class Adapter extends BaseAdapter {
        private List<T_OPR_ReimbursementBillDetails> t_OPR_ReimbursementBillDetailss = new ArrayList<T_OPR_ReimbursementBillDetails>();

        @Override
        public int getCount() {
            return t_OPR_ReimbursementBillDetailss.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Swaps in the new list reference and refreshes the rows.
         */
        public void setListItem(List<T_OPR_ReimbursementBillDetails> t_OPR_ReimbursementBillDetailss) {
            this.t_OPR_ReimbursementBillDetailss = t_OPR_ReimbursementBillDetailss;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call without reusing convertView, so a phone field
            // hidden in one row never carries over to another.
            View view = LayoutInflater.from(mContext).inflate(R.layout.task_detail_listitem3, null);
            TextView detail1 = (TextView) view.findViewById(R.id.detail1);
            TextView detail2 = (TextView) view.findViewById(R.id.detail2);
            TextView detail3 = (TextView) view.findViewById(R.id.detail3);
            TextView detail4 = (TextView) view.findViewById(R.id.detail4);
            TextView detail5 = (TextView) view.findViewById(R.id.detail5);
            TextView detail6 = (TextView) view.findViewById(R.id.detail6);
            TextView detail7 = (TextView) view.findViewById(R.id.detail7);
            TextView detail8 = (TextView) view.findViewById(R.id.detail8);

            detail1.setText("摘要：" + t_OPR_ReimbursementBillDetailss.get(position).get摘要());
            detail2.setText("产品名称：" + t_OPR_ReimbursementBillDetailss.get(position).get产品名称());
            // Price and amount are parsed as doubles and shown with two decimals, e.g. "8" as
            // "8.00".
            detail3.setText("单价：" + formater.format(Double.parseDouble(t_OPR_ReimbursementBillDetailss.get(position).get单价())));
            detail4.setText("数量：" + t_OPR_ReimbursementBillDetailss.get(position).get数量());
            detail5.setText("金额：" + formater.format(Double.parseDouble(t_OPR_ReimbursementBillDetailss.get(position).get金额())));
            detail6.setText("费用科目：" + t_OPR_ReimbursementBillDetailss.get(position).get费用类型());
            detail7.setText("厂商名称：" + t_OPR_ReimbursementBillDetailss.get(position).get厂商名称());

            if (TextUtils.isEmpty(t_OPR_ReimbursementBillDetailss.get(position).get联系电话())) {
                // INVISIBLE keeps the field's space in the row layout.
                detail8.setVisibility(View.INVISIBLE);
            } else {
                detail8.setText(t_OPR_ReimbursementBillDetailss.get(position).get联系电话());
                detail8.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + t_OPR_ReimbursementBillDetailss.get(position).get联系电话()));
                        mContext.startActivity(myIntentDial);

                    }
                });
            }

            return view;
        }
    }
}
