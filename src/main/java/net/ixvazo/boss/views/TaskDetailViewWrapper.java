/*
 * Shows one general approval task as a list. A header holds the applicant, phone, apply content
 * and remark, and a single row below it holds the approval history as HTML. The constructor builds
 * the list and that row once, keeping the row's web view in result. setTask fills the header and
 * starts the handler phone lookup. loadData then fetches the full flow task asynchronously, takes
 * the apply content and remark from the first approval entry's JSON, and loads the decoded history
 * into result. setTask must run before loadData, which reads the task and the detail and remark
 * views that setTask finds.
 */
package net.ixvazo.boss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import java.util.List;

import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.ApprovalEntity;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.entity.DataOfApprovalEntity;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.utils.JSONUtils;
import net.tsz.afinal.http.AjaxCallBack;

public class TaskDetailViewWrapper implements IWrapper {

 private Context mContext;
 private View view;
 private ListView listView;
 View header;
 View footer2;
 View item;

 TextView time;
 TextView taskname;
 TextView shenqingren;
 TextView tel;
 TextView detail;
 TextView remark;
 WebView result;
 TaskManager taskManager;
 /**
  * Null until loadData succeeds; it is set before parsing, so it holds even when parsing fails.
  */
 public CurrentActionEntity currentAction;
 private T_ORR_Task task;

 public TaskDetailViewWrapper(Context context, TaskManager taskManager) {
  this.mContext = context;
  this.taskManager = taskManager;
  setupListView();
 }

 private void setupListView() {
  view = LayoutInflater.from(mContext)
    .inflate(R.layout.task_detail, null);
  listView = (ListView) view.findViewById(R.id.task_detail_listView);
  header = LayoutInflater.from(mContext).inflate(
    R.layout.task_detail_header1, null);
  footer2 = LayoutInflater.from(mContext).inflate(
    R.layout.task_detail_footer3, null);
  // The header is added before setAdapter, which older ListView versions require.
  listView.addHeaderView(header);
  // The one row is built here, so result exists before loadData's callback and keeps what it
  // loaded when the list rebuilds the row.
  item = LayoutInflater.from(mContext).inflate(
    R.layout.task_detail_item1, null);
  result = (WebView) item.findViewById(R.id.shenpijieguo);
  listView.setAdapter(new Adapter());
 }

 @Override
 public View getView() {
  return view;
 }

 @Override
 public void setTask(T_ORR_Task task) {
  this.task = task;
  time = (TextView) header.findViewById(R.id.time);
  taskname = (TextView) header.findViewById(R.id.department);
  shenqingren = (TextView) header.findViewById(R.id.shenqingren);
  tel = (TextView) header.findViewById(R.id.tel);
  // Here detail and remark live in the header, and loadData writes into them, so this call must
  // come first.
  detail = (TextView) header.findViewById(R.id.detail);
  remark = (TextView) header.findViewById(R.id.remark);
  time.setText(task.getF_ApplicationDate());
  taskname.setText(task.getF_TaskName());
  shenqingren.setText(new StringBuilder()
    .append(task.getF_ApplicationPerson()).append("[")
    .append(task.getF_OrganizationName()).append("-")
    .append(task.getF_DepartmentName()).append("]").toString());
  header.invalidate();
  // The phone lookup starts here and does not wait for loadData, so either response may arrive
  // first.
  loadPersonInfo();
 }

 @Override
 public void loadData() {
  taskManager.getTask(task.getF_GUID(),
    new AjaxCallBack<FlowTaskEntity>() {
     @SuppressLint("SetJavaScriptEnabled")
     @Override
     public void onSuccess(FlowTaskEntity t) {
      super.onSuccess(t);

      currentAction = t.getCurrentAction();
      // An exception at any step inside this try skips all later steps, and views updated before
      // it keep their new values. The user is told the data could not be read.
      try {
       List<ApprovalEntity> approvalEntityList = t
         .getApprovalEntities();
       ApprovalEntity approvalEntity1 = approvalEntityList
         .get(0);
       String data1 = approvalEntity1.getData();
       // Only the first object of the first entry's JSON array feeds the header; a null or empty
       // array leaves it null.
       List<DataOfApprovalEntity> dataOfApprovalEntitys = JSONUtils
         .fromJson(
           data1,
           new TypeToken<List<DataOfApprovalEntity>>() {
           });
       DataOfApprovalEntity dataOfApprovalEntity1 = null;
       if (dataOfApprovalEntitys != null
         && dataOfApprovalEntitys.size() > 0) {
        dataOfApprovalEntity1 = dataOfApprovalEntitys
          .get(0);
       }
       // A task may have only one approval entry, and then there is no second one to read.
       ApprovalEntity approvalEntity2 = approvalEntityList.size() > 1 ? approvalEntityList
         .get(1) : null;
       String data2 = approvalEntity2 == null ? null : approvalEntity2.getData();
       List<DataOfApprovalEntity> dataOfApprovalEntitys2 = JSONUtils
         .fromJson(
           data2,
           new TypeToken<List<DataOfApprovalEntity>>() {
           });
       DataOfApprovalEntity dataOfApprovalEntity2 = null;
       if (dataOfApprovalEntitys2 != null
         && dataOfApprovalEntitys2.size() > 0) {
        dataOfApprovalEntity2 = dataOfApprovalEntitys2
          .get(0);
       }
       // Without a first object, both fields show a fixed placeholder text instead of staying
       // blank.
       if (dataOfApprovalEntity1 != null) {
        detail.setText(dataOfApprovalEntity1
          .getF_ApplyContent());
        remark.setText(dataOfApprovalEntity1.getF_Remark());
       } else {
        detail.setText("无");
        remark.setText("无");
       }
       // Keeps the web view from taking focus inside its list row.
       result.setFocusable(false);
       result.setFocusableInTouchMode(false);
       String approvalresult = t.getHistoryApprovalResult();
       // The history arrives URL-encoded; decoding turns %3C into < and + into a space before it
       // is rendered.
       String resultWeb = URLDecoder.decode(approvalresult);
       result.setBackgroundColor(Color.TRANSPARENT);
       result.setBackgroundResource(android.R.color.white);
       result.loadDataWithBaseURL(null, resultWeb,
         "text/html", "utf-8", null);
       result.getSettings().setJavaScriptEnabled(false);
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
      // An unknown handler comes back as an empty list, and the phone stays blank.
      if (t.isEmpty()) {
       return;
      }
      // Only the first person's phone is shown, and the tap handler reads it again from the same
      // list.
      tel.setText(t.get(0).get联系电话());
      tel.setOnClickListener(new View.OnClickListener() {

       @Override
       public void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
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

 /**
  * Reports exactly one row after the header; getItem returns null, and ids equal positions.
  */
 private class Adapter extends BaseAdapter {

  @Override
  public int getCount() {
   return 1;
  }

  @Override
  public Object getItem(int position) {
   return null;
  }

  @Override
  public long getItemId(int position) {
   return position;
  }

  @Override
  public View getView(final int position, View convertView,
    ViewGroup parent) {
   // Only position 0 exists, and it is always the row built in setupListView.
   View view = convertView;
   // The single row holds the approval-history web view
   if (position == 0) {
    view = item;
   }
   return view;
  }
 }
}
