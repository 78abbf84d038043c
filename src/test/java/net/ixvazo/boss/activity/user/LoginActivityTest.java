/*
 * Tests of the login screen: the form, the silent update check, submitting, and the two coupled
 * check boxes. Checking quick login also checks remember password, and clearing remember also
 * clears quick login. What a login saves is read back by rerunning Application.onCreate: a
 * remembered login prefills the form, a quick login logs in by itself, and with neither box
 * nothing is kept.
 */
package net.ixvazo.boss.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.home.HomeActivity;
import net.ixvazo.boss.app.Application;

public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        return start(LoginActivity.class, null);
    }

    /**
     * Fills all three fields before the click, so each call replaces whatever the form held.
     */
    private void submit(LoginActivity login, String company, String account, String password) {
        ((EditText) login.findViewById(R.id.company)).setText(company);
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    private CheckBox box(LoginActivity login, int id) {
        return (CheckBox) login.findViewById(id);
    }

    /**
     * A successful login finishes this screen and starts HomeActivity.
     */
    private void assertHomeOpened(LoginActivity login) {
        waitFor(() -> login.isFinishing());
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A new start of the app: Application restores what was saved. */
    private void restart() {
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void startShowsTheLoginFormAndChecksForUpdatesSilently() {
        LoginActivity login = open();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.company_hint),
                ((EditText) login.findViewById(R.id.company)).getHint().toString());
        assertFalse(box(login, R.id.rememberPassword).isChecked());
        // The start sends one version request, and with equal versions no dialog appears.
        waitFor(() -> server.calls("GetVersionJson") == 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void seedAccountLogsInAndOpensHome() {
        LoginActivity login = open();
        submit(login, "ixvazo", "zhangsan", "123456");
        assertHomeOpened(login);
        assertTrue(client().isLogined());
        assertNotNull(client().getUser().getToken());
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        LoginActivity login = open();
        submit(login, "ixvazo", "zhangsan", "654321");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(client().isLogined());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity login = open();
        // A password of one space counts as empty. Each of the three submits leaves one field
        // blank, and once the version call has finished no Login call has been made.
        submit(login, "ixvazo", "zhangsan", " ");
        submit(login, "", "zhangsan", "123456");
        submit(login, "ixvazo", "", "123456");
        waitFor(() -> server.calls("GetVersionJson") == 1);
        assertEquals(0, server.calls("Login"));
    }

    @Test
    public void theTwoBoxesStayCoupled() {
        LoginActivity login = open();
        // Each box drives the other in one direction: quick login sets remember, and clearing
        // remember clears quick login.
        box(login, R.id.quickLogin).setChecked(true);
        assertTrue(box(login, R.id.rememberPassword).isChecked());
        box(login, R.id.rememberPassword).setChecked(false);
        assertFalse(box(login, R.id.quickLogin).isChecked());
    }

    @Test
    public void rememberedPasswordPrefillsTheNextStart() {
        LoginActivity login = open();
        box(login, R.id.rememberPassword).setChecked(true);
        submit(login, "ixvazo", "zhangsan", "123456");
        assertHomeOpened(login);

        // After the restart the saved account and password prefill the form, but quick login stays
        // off, so the screen does not move on.
        restart();
        assertTrue(client().isRememberPassword());
        LoginActivity next = open();
        assertEquals("zhangsan", ((EditText) next.findViewById(R.id.account)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.password)).getText().toString());
        assertTrue(box(next, R.id.rememberPassword).isChecked());
        assertFalse(box(next, R.id.quickLogin).isChecked());
        assertFalse(next.isFinishing());
    }

    @Test
    public void quickLoginLogsInByItselfOnTheNextStart() {
        LoginActivity login = open();
        box(login, R.id.quickLogin).setChecked(true);
        submit(login, "ixvazo", "zhangsan", "123456");
        assertHomeOpened(login);

        restart();
        LoginActivity next = open();
        assertHomeOpened(next);
        // The two logins are the typed one and the automatic one after the restart.
        assertEquals(2, server.calls("Login"));
    }

    @Test
    public void loggingInWithBothBoxesClearForgetsTheSavedLogin() {
        LoginActivity login = open();
        box(login, R.id.quickLogin).setChecked(true);
        submit(login, "ixvazo", "zhangsan", "123456");
        assertHomeOpened(login);

        client().setAutoLogin(false); // as logging out does
        // The remembered fields are still filled, so the click logs in without typing. Clearing
        // remember also clears quick login, and that login then drops the saved user.
        LoginActivity again = open();
        box(again, R.id.rememberPassword).setChecked(false);
        again.findViewById(R.id.login_button).performClick();
        assertHomeOpened(again);

        restart();
        assertNull(client().getUser());
        assertFalse(client().isAutoLogin());
    }

    @Test
    public void aCompanyCodeWithAnAmpersandLogsIn() {
        LoginActivity login = open();
        // The company code contains "&" and still logs in.
        submit(login, "R&D", "wangwu", "123456");
        assertHomeOpened(login);
    }

    @Test
    public void withoutRememberNothingIsSaved() {
        LoginActivity login = open();
        submit(login, "ixvazo", "zhangsan", "123456");
        assertHomeOpened(login);
        // Without either box, the restart finds no saved user.
        restart();
        assertNull(client().getUser());
    }
}
