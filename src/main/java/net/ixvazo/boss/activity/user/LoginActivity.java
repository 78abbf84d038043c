/*
 * Login screen that fills its fields from the stored client, optionally logs in automatically, and
 * moves to the home screen on success. Field values and checkbox states are copied into a
 * LoginForm. doLogin writes the two flags onto the shared client before the request, and the
 * success callback stores the user's identity, token and credentials on it. The client is saved
 * under the name CLIENT when password remembering is on, and that file is deleted otherwise. The
 * checkbox listeners keep quick login from being on while remember password is off.
 */
package net.ixvazo.boss.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvazo.update.CheckUpdate;

import net.ixvazo.boss.BaseActivity;
import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.home.HomeActivity;
import net.ixvazo.boss.app.ActivityList;
import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.entity.Member;
import net.ixvazo.boss.entity.User;
import net.ixvazo.boss.service.UserManager;
import net.ixvazo.boss.utils.DialogFactory;
import net.ixvazo.boss.utils.PersistentHandler;
import net.tsz.afinal.http.AjaxCallBack;

public class LoginActivity extends BaseActivity {

    private EditText companyField;
    private EditText accountField;
    private EditText passwordField;
    private Dialog progressDialog;
    private CheckBox rememberPassword;
    private CheckBox quickLogin;
    /**
     * Snapshot of the form: the text fields are filled by login and the flags by the checkbox
     * listeners.
     */
    private LoginForm loginForm;

    private class LoginForm {
        String company;
        String account;
        String password;
        boolean rememberPassword;
        boolean quickLogin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the shared ActivityList and removed again in onDestroy.
        ActivityList.getInstance().addActivity(this);
        setContentView(R.layout.login);

        loginForm = new LoginForm();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityList.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 自动登入
        autoLogin();
    }

    private void setupViews() {

        companyField = (EditText) findViewById(R.id.company);
        accountField = (EditText) findViewById(R.id.account);
        passwordField = (EditText) findViewById(R.id.password);
        rememberPassword = (CheckBox) findViewById(R.id.rememberPassword);
        rememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                loginForm.rememberPassword = isChecked;
                // 记住密码解除，快速登入也禁用
                if (!isChecked) {
                    // The flag check means setChecked runs only on a real change, and the
                    // quickLogin callback it triggers then sees false and does nothing further.
                    if (loginForm.quickLogin) {
                        loginForm.quickLogin = false;
                        quickLogin.setChecked(false);
                    }
                }
            }
        });
        quickLogin = (CheckBox) findViewById(R.id.quickLogin);
        quickLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                loginForm.quickLogin = isChecked;
                // 快速登入启用，记住密码也启用
                if (isChecked) {
                    // Turning quick login on forces remember password on, and the rememberPassword
                    // callback then receives true and leaves quick login alone.
                    if (!loginForm.rememberPassword) {
                        loginForm.rememberPassword = true;
                        rememberPassword.setChecked(true);
                    }
                }
            }
        });
        Button loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                login();
            }
        });

        Client client = Application.getInstance().client;

        if (client.getUser() != null) {
            companyField.setText(client.getUser().getCompany());
            // Puts the cursor at the end of the restored company text.
            companyField.setSelection(client.getUser().getCompany().length());
            accountField.setText(client.getUser().getAccount());
            passwordField.setText(client.getUser().getPassword());
        }
        // 读取客户端状态
        rememberPassword.setChecked(client.isRememberPassword());
        quickLogin.setChecked(client.isAutoLogin());

        // 检查更新
        CheckUpdate checkUpdate = new CheckUpdate(this);
        // The update check starts each time this screen is created.
        checkUpdate.start();
    }

    /**
     * 自动登入
     */
    private void autoLogin() {
        Client client = Application.getInstance().client;
        // Needs both the stored flag and a stored user, and login still validates the fields that
        // setupViews filled from that user.
        if (client.isAutoLogin() && client.getUser() != null) {
            // 快速登入
            login();
        }
    }

    private void login() {
        loginForm.company = companyField.getText().toString().trim();
        loginForm.account = accountField.getText().toString().trim();
        // Trimmed values are both validated and sent, so a password with surrounding spaces is
        // used and stored without them.
        loginForm.password = passwordField.getText().toString().trim();

        // An invalid form just skips the request and shows nothing.
        if (validateForm(loginForm)) {
            doLogin();
        }
    }

    private void doLogin() {
        Client client = Application.getInstance().client;
        // The flags are written before the request, so they change on the client even if login
        // fails.
        client.setRememberPassword(loginForm.rememberPassword);
        client.setAutoLogin(loginForm.quickLogin);

        UserManager userManager = new UserManager(client);
        userManager.login(loginForm.company, loginForm.account, loginForm.password,
                new AjaxCallBack<Member>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onSuccess(Member member) {
                        hideProgress();
                        Client client = Application.getInstance().client;
                        // The first login creates the user record, and later logins overwrite the
                        // fields of the existing one.
                        if (client.getUser() == null) {
                            client.setUser(new User());
                        }
                        client.setLogined(true);
                        client.getUser().setGuid(member.get员工Guid());
                        client.getUser().setToken(member.getToken());
                        client.getUser().setCompany(loginForm.company);
                        client.getUser().setAccount(loginForm.account);
                        client.getUser().setPassword(loginForm.password);

                        // 保存登入状态, 不记住密码时删除以前保存的
                        if (client.isRememberPassword()) {
                            // Serialized after the user fields are set, so the saved client
                            // includes the token and password.
                            PersistentHandler.serialize(client, "CLIENT", LoginActivity.this);
                        } else {
                            // Removes any client saved by an earlier login that had remembering
                            // on.
                            deleteFile("CLIENT");
                        }
                        goHome();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        hideProgress();
                        Toast.makeText(LoginActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void goHome() {
        // Finishing first keeps this screen out of the back stack, and single-top reuses a home
        // activity already at the top.
        finish();
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private boolean validateForm(LoginForm form) {
        boolean valid = true;
        // Checks company, account and password in order, and the first empty one makes the form
        // invalid, including a value that was only spaces before trimming.
        if (form.company.length() == 0) {
            valid = false;
        }
        else if (form.account.length() == 0) {
            valid = false;
        }
        else if (form.password.length() == 0) {
            valid = false;
        }
        return valid;
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = DialogFactory.createCommonDialog(this, getString(R.string.loginTip));
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否退出?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Yes ends the registered activities through killApp and then kills the
                        // process, while No just closes the dialog.
                        ActivityList.getInstance().killApp();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("否", null).create().show();
    }
}
