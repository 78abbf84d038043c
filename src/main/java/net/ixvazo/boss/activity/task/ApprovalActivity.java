/*
 * Collects a comment for one workflow action and submits it as an approval result. The Title extra
 * is both the screen title and the action description sent to the server. The serialized current
 * action supplies the step, approver, flow and flow instance identifiers. A successful submission
 * sets result code 101 and finishes, which the calling task details screen takes as its signal to
 * drop the handled task.
 */
package net.ixvazo.boss.activity.task;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import net.ixvazo.boss.BaseActivity;
import net.ixvazo.boss.BusinessException;
import net.ixvazo.boss.R;
import net.ixvazo.boss.entity.ActionResultEntity;
import net.ixvazo.boss.entity.CurrentActionEntity;
import net.ixvazo.boss.service.TaskManager;
import net.ixvazo.boss.utils.DialogFactory;
import net.tsz.afinal.http.AjaxCallBack;

public class ApprovalActivity extends BaseActivity {

    /**
     * Comment box whose text is sent as the action comment.
     */
    EditText edit;
    /**
     * Title extra, which decides whether an empty comment is refused and is sent as the action
     * description.
     */
    String approvalTyp;
    CurrentActionEntity currentAction;
    /**
     * Holds at most one progress dialog, because showProgress replaces any earlier one and
     * hideProgress clears it.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval);

        approvalTyp = getIntent().getStringExtra("Title");
        currentAction = (CurrentActionEntity) getIntent().getSerializableExtra("CurrentActionEntity");
        setupTitle(approvalTyp);

        edit = (EditText) findViewById(R.id.approval_content);

        Button submit = (Button) findViewById(R.id.approval_submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = edit.getText().toString();
                // Only these three titles require text, so the agree title sent by the task
                // details screen passes with an empty comment.
                if (("返回修改".equals(approvalTyp) || "不同意".equals(approvalTyp) || "参与批复".equals(approvalTyp))
                        && TextUtils.isEmpty(content)) {
                    Toast.makeText(ApprovalActivity.this, "请填写审批内容!", Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                        // A BusinessException raised during submission is shown as a toast and the
                        // screen stays open.
                        submitApproval(content);
                    }
                    catch (BusinessException e) {
                        Toast.makeText(ApprovalActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 提交审批
     * 
     * @param content
     * @throws BusinessException
     */
    private void submitApproval(String content) throws BusinessException {
        ActionResultEntity result = new ActionResultEntity();
        result.setF_ActionComment(content);
        result.setF_ActionDescription(approvalTyp);
        result.setF_ActionGuid(currentAction.getF_GUID());
        result.setF_ApprovalUserGuid(currentAction.getF_ApprovalPersonGuid());
        result.setF_FlowGuid(currentAction.getF_FlowGuid());
        result.setF_FlowInstanceGuid(currentAction.getF_InstanceGuid());

        TaskManager taskManager = new TaskManager(this);

        // The dialog is shown before the request starts, and both callbacks hide it.
        showProgress();
        taskManager.reviewReceipt(result, new AjaxCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean t) {
                super.onSuccess(t);
                Toast.makeText(ApprovalActivity.this, "审批结果提交成功!", Toast.LENGTH_SHORT).show();
                hideProgress();
                // 101 is the code TaskDetailsActivity.onActivityResult checks before it removes
                // the current page and broadcasts a refresh.
                ApprovalActivity.this.setResult(101);
                ApprovalActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                hideProgress();
                // On failure the screen stays open with the entered comment, so the user can
                // submit again.
                Toast.makeText(ApprovalActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void showProgress() {
        // Dismisses an existing dialog first, so repeated submissions do not stack dialogs.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = DialogFactory.createCommonDialog(this,
                getString(R.string.sending_request));
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
