package net.ixvazo.boss;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.ixvazo.boss.activity.user.LoginActivity;

/** The start: opens the launcher screen as the phone would and prints what it shows. */
public class StartExample extends AppTest {

    @Test
    public void start() {
        LoginActivity login = start(LoginActivity.class, null);
        waitFor(() -> server.calls("GetVersionJson") == 1);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("LoginActivity shows: " + allText(login.getWindow().getDecorView()));
        System.out.println("the silent update check reached the stand-in server");
    }
}
