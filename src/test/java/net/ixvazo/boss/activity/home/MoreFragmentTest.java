/*
 * Tests of the "more" tab and of the version check it shares with the login screen. Logging out
 * must clear auto-login both in memory and in the persisted copy, which a rerun of
 * Application.onCreate reads back. The check shows a progress dialog, then either an offer, a
 * toast for the same version, or a failure toast. Accepting the offer downloads the package and
 * hands it to the installer. The login screen runs the same check but stays silent unless a newer
 * version exists.
 */
package net.ixvazo.boss.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.R;
import net.ixvazo.boss.activity.user.LoginActivity;
import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.utils.PersistentHandler;

public class MoreFragmentTest extends AppTest {

    /**
     * Returns the view of the home screen's "more" tab after logging zhangsan in.
     */
    private View loggedInMore() {
        logIn("zhangsan");
        return tab(start(HomeActivity.class, null), "more");
    }

    @Test
    public void showsTheVersionAndLogsOutToTheLoginScreen() {
        logIn("zhangsan");
        // Both flags are set and saved under "CLIENT" first, so the restart at the onCreate call
        // would log in by itself if the logout left the saved copy unchanged.
        client().setRememberPassword(true);
        client().setAutoLogin(true);
        PersistentHandler.serialize(client(), "CLIENT", RuntimeEnvironment.getApplication());
        HomeActivity home = start(HomeActivity.class, null);
        View more = tab(home, "more");
        assertEquals("版本:1.0", text(more, R.id.appVersion));
        more.findViewById(R.id.logout).performClick();
        assertFalse(client().isAutoLogin());
        // the next start of the app does not log in by itself either
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(client().isAutoLogin());
        assertTrue(home.isFinishing());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen started from the logout's intent stays open instead of logging in
        // again.
        LoginActivity screen = start(LoginActivity.class, login);
        waitFor(() -> true);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // A server version code of 2 counts as newer, which the tests of the same version show to
        // be above the app's.
        server.setVersionCode(2);
        View more = loggedInMore();
        more.findViewById(R.id.checkupdate).performClick();
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking instanceof ProgressDialog && checking.isShowing());
        // The progress dialog is also an alert dialog, so the wait needs a latest alert that is
        // neither it nor null.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != checking && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本", shadowOf(offer).getTitle().toString());
        assertFalse(checking.isShowing());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download shows a second progress dialog, distinct from the one used for the check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog() != checking);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The handed-over file has the 4096 bytes the test server sends for the package.
        assertEquals(4096, new File(install.getData().getPath()).length());
    }

    @Test
    public void theSameVersionToastsThatItIsCurrent() {
        loggedInMore().findViewById(R.id.checkupdate).performClick();
        waitFor(() -> "当前已是最新版本!".equals(toast()));
    }

    @Test
    public void anUnreachableUpdateServerToastsTheFailure() {
        View more = loggedInMore();
        // The server stops after the screen is up, so only the update check fails.
        server.stop();
        more.findViewById(R.id.checkupdate).performClick();
        waitFor(() -> "检测失败,请稍候再试!".equals(toast()));
    }

    @Test
    public void theLoginScreenChecksSilentlyAndShowsOnlyANewVersion() {
        start(LoginActivity.class, null);
        // With equal versions the check from the login screen runs once and shows neither a toast
        // nor a dialog.
        waitFor(() -> server.calls("GetVersionJson") == 1);
        assertNull(toast());
        assertNull(ShadowDialog.getLatestDialog());

        server.setVersionCode(2);
        start(LoginActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("检测到新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
