/*
 * Tests of ChangePwd against the school server. They check the dialog messages for an empty new
 * password, mismatched new passwords and a wrong old password, that a successful change lets the
 * user log in with the new password, and that the passwords are sent in the request body. They
 * also check that each eye icon toggles masking on its own field.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

import java.util.List;

public class ChangePwdTest extends AppTest {

    /**
     * Fills the three fields, presses change and returns the dialog text. The dialog is then
     * dismissed so the next call waits for a fresh one.
     */
    private static String change(ChangePwd screen, String old, String new1, String new2) {
        ((EditText) screen.findViewById(R.id.cp_old_pwd_et)).setText(old);
        ((EditText) screen.findViewById(R.id.cp_new_pwd_et_1)).setText(new1);
        ((EditText) screen.findViewById(R.id.cp_new_pwd_et_2)).setText(new2);
        screen.findViewById(R.id.cp_btn_change_pwd).performClick();
        String message = dialogText();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void changedPasswordLogsIn() {
        ChangePwd screen = open(ChangePwd.class, login("asha", "asha123"));
        // An empty first new password is rejected.
        assertEquals("Please enter password to change.", change(screen, "asha123", "", "new1"));
        assertEquals("Entered new password does not match. Please re-enter", change(screen, "asha123", "new1", "new2"));
        assertEquals("Old password is incorrect. Password not changed.", change(screen, "nope", "new1", "new1"));
        assertEquals("Password changed successfully.", change(screen, "asha123", "new1", "new1"));
        // Reset as in startServer, so the fresh login starts from the same state.
        MainActivity.is_running = false;
        // The new password must log in.
        login("asha", "new1");
    }

    @Test
    public void passwordsTravelInTheBodyNotTheUrl() throws Exception {
        ChangePwd screen = open(ChangePwd.class, login("asha", "asha123"));
        // Installed after login, so the change request is the only one recorded.
        List<String> requests = answerEveryRequestWith("[{\"STATUS\":\"ARRAY\"},{\"MESSAGE\":\"Changed.\"}]");
        assertEquals("Changed.", change(screen, "asha123", "new1", "new1"));
        // One request, with the passwords in the body and only the path in the URI.
        assertEquals(List.of("/getAppData q1=S801&q2=asha123&q3=new1&id=101&user_flag=S&flag=UPWD"), requests);
    }

    @Test
    public void eyesShowAndHideEachPassword() {
        ChangePwd screen = open(ChangePwd.class, login("asha", "asha123"));
        int[][] pairs = {{R.id.cp_old_pwd_eye, R.id.cp_old_pwd_et}, {R.id.cp_new_pwd1_eye, R.id.cp_new_pwd_et_1},
                {R.id.cp_new_pwd2_eye, R.id.cp_new_pwd_et_2}};
        // Each eye is tested against its own field.
        for (int[] pair : pairs) {
            ImageView eye = screen.findViewById(pair[0]);
            EditText field = screen.findViewById(pair[1]);
            // The first click shows the text and switches to the closed-eye icon; the second click
            // masks the field again.
            eye.performClick();
            assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(R.mipmap.eye_closed, shadowOf(eye.getDrawable()).getCreatedFromResId());
            eye.performClick();
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }
}
