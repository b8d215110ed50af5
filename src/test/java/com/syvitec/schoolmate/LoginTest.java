/*
 * Checks the login screen. A right password starts the dashboard, finishes the login screen,
 * stores the logo and remembers the username for the next launch. Refused logins show their dialog
 * and keep the screen open. Other tests cover the request body, rotation, a missing network, the
 * password eye, logout, and the back-press path from the dashboard. MainActivity.is_running and
 * MsgNotificationService.app_exited are static and outlive any one activity, so the tests set or
 * check them explicitly between instances.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensDashboardSavesLogoAndRemembersUser() {
        // The controller is kept so that the activity can be taken through pause, stop and destroy
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((EditText) main.findViewById(R.id.et_regid)).setText("asha");
        ((EditText) main.findViewById(R.id.et_password)).setText("asha123");
        main.findViewById(R.id.loginButton).performClick();

        Intent dashboard = nextStarted(main);
        assertEquals(SelectOptions.class.getName(), dashboard.getComponent().getClassName());
        StudentInfo student = dashboard.getParcelableExtra("STUDENTINFO");
        assertEquals("Asha Kumar", student.getStud_name());
        assertEquals("S801", student.getStud_id());
        assertTrue(main.isFinishing());
        // The logo is saved under the app's external documents directory at _LOGO/big_logo.png.
        File logo = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "_LOGO/big_logo.png");
        assertTrue(logo.exists());
        assertNotNull(((ImageView) main.findViewById(R.id.client_logo)).getDrawable());

        // After a full teardown, the static is_running flag is cleared before a second launch,
        // which must show the remembered username and the stored logo.
        controller.pause().stop().destroy();
        MainActivity.is_running = false;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("asha", ((EditText) again.findViewById(R.id.et_regid)).getText().toString());
        assertNotNull(((ImageView) again.findViewById(R.id.client_logo)).getDrawable());
    }

    private static String loginFails(String user, String password) {
        // Clears the flag left by any earlier instance before building a new one.
        MainActivity.is_running = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_regid)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.loginButton).performClick();
        // Reads the refusal dialog, and the login screen must stay open.
        String message = dialogText();
        assertFalse(main.isFinishing());
        return message;
    }

    @Test
    public void refusedLoginsShowTheirMessages() {
        assertEquals("Invalid username or password.", loginFails("asha", "wrong"));
        // This account's password is right, but its subscription has ended.
        assertEquals("Your Subscription ended. Please contact the school", loginFails("meena", "meena123"));
        assertEquals("Please enter username and password", loginFails("", ""));
    }

    @Test
    public void credentialsTravelInTheBodyNotTheUrl() throws Exception {
        // Every reply is replaced with a not-verified status, and each request is recorded as its
        // path and body. The right password therefore still gives the invalid-login message, and
        // the recorded line shows q1, q2 and flag in the body, with no query string on the path.
        List<String> requests = answerEveryRequestWith("{\"STATUS\":\"OK\",\"VERIFIED\":\"FALSE\"}");
        assertEquals("Invalid username or password.", loginFails("asha", "asha123"));
        assertEquals(List.of("/verifyAppUser q1=asha&q2=asha123&flag=VS"), requests);
    }

    @Test
    public void loginScreenStaysOnRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity as a configuration change would, and the new instance
        // must not finish itself.
        controller.recreate();
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().findViewById(R.id.loginButton));
    }

    @Test
    public void noNetworkAsksToEnableIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default-network flag and the active network info are cleared, so the screen
        // sees no connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Please enable Internet Connection", loginFails("asha", "asha123"));
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText password = main.findViewById(R.id.et_password);
        ImageView eye = main.findViewById(R.id.pwd_eye);
        // The first tap drops the password transformation and shows the closed-eye icon; the
        // second tap restores both.
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.eye_closed, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.eye_open, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutOnLoginScreenEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.is_running);
        // Logout on the login screen finishes it and clears is_running.
        main.findViewById(R.id.logoutButton).performClick();
        assertTrue(main.isFinishing());
        assertFalse(MainActivity.is_running);
    }

    @Test
    public void backOnDashboardConfirmsThenReturnsToAFreshLogin() {
        Intent dashboardIntent = login("asha", "asha123");
        SelectOptions dashboard = open(SelectOptions.class, dashboardIntent);
        // Back on the dashboard asks for confirmation in a dialog whose yes button has the id
        // cd_btn_yes.
        dashboard.onBackPressed();
        assertEquals("Are you sure you want to log out and exit the app?", dialogText());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cd_btn_yes).performClick();

        Intent next = nextStarted(dashboard);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP, so any activities above it are
        // cleared.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(dashboard.isFinishing());
        assertTrue(MsgNotificationService.app_exited);
        assertFalse(MainActivity.is_running);
        // Other screens close themselves once the app has exited.
        assertTrue(open(EventInfo.class, dashboardIntent).isFinishing());
        // Building the login screen from the returned intent must give a usable screen and reset
        // app_exited.
        MainActivity login = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.loginButton));
        // A second login's notification service must not think the app has exited.
        assertFalse(MsgNotificationService.app_exited);
    }
}
