package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

public class DashboardTest extends AppTest {

    @Test
    public void showsStudentStartsServiceAndEachButtonOpensItsScreen() {
        Intent dashboardIntent = login("asha", "asha123");
        SelectOptions dashboard = open(SelectOptions.class, dashboardIntent);
        assertEquals("Green Valley Public School", ((TextView) dashboard.findViewById(R.id.os_sch_name)).getText().toString());
        // The student line puts the id in brackets after the name.
        assertEquals("Name: Asha Kumar (S801)", ((TextView) dashboard.findViewById(R.id.os_stud_name)).getText().toString());
        assertEquals("Class: 8-A", ((TextView) dashboard.findViewById(R.id.os_class_sec)).getText().toString());
        assertEquals("Currently in Bangalore", ((TextView) dashboard.findViewById(R.id.os_curr_loc)).getText().toString());
        // The service is started while the dashboard is being created, so the first service
        // recorded by the application shadow must be the notification service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MsgNotificationService.class.getName(), service.getComponent().getClassName());

        // A LinkedHashMap keeps the buttons in insertion order, so the loop clicks them in the
        // order listed here.
        Map<Integer, Class<? extends Activity>> buttons = new LinkedHashMap<>();
        buttons.put(R.id.os_btn_events, EventInfo.class);
        buttons.put(R.id.os_btn_examinfo, ExamInfo.class);
        buttons.put(R.id.os_btn_fee, FeePayment.class);
        buttons.put(R.id.os_btn_msg, Messages.class);
        buttons.put(R.id.os_btn_assignment, uploadAssignments.class);
        buttons.put(R.id.os_btn_track, MapView.class);
        buttons.put(R.id.os_btn_profile, MyProfile.class);
        buttons.put(R.id.os_btn_pwd, ChangePwd.class);
        for (Map.Entry<Integer, Class<? extends Activity>> button : buttons.entrySet()) {
            // Each click finishes the screen it was made on (asserted below), so a new dashboard
            // is opened from the same login intent for every button.
            SelectOptions screen = open(SelectOptions.class, dashboardIntent);
            screen.findViewById(button.getKey()).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(button.getValue().getName(), next.getComponent().getClassName());
            // Every target screen must receive the student parcel, and the id is enough to tell
            // that it is the logged-in student.
            assertEquals("S801", ((StudentInfo) next.getParcelableExtra("STUDENTINFO")).getStud_id());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void profileShowsTheStudentAndGoesBack() {
        SelectOptions dashboard = open(SelectOptions.class, login("asha", "asha123"));
        dashboard.findViewById(R.id.os_btn_profile).performClick();
        MyProfile profile = open(MyProfile.class, shadowOf(dashboard).getNextStartedActivity());

        // The profile rows live in a TableLayout that is the first child of the scroll view.
        TableLayout table = (TableLayout) ((ViewGroup) profile.findViewById(R.id.mp_scroll_view)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Each row is read as its first cell, '=', its second cell and ';', so the whole table
            // compares as one string.
            shown.append(((TextView) row.getChildAt(0)).getText()).append('=').append(((TextView) row.getChildAt(1)).getText()).append(';');
        }
        assertEquals("Name=Asha Kumar (S801);Class=8-A;E-mail=asha.parent@example.org;Mobile=9800000001;"
                + "Bus No.=7;Commute=SB;Location=Bangalore;", shown.toString());
        assertTrue(((android.widget.ImageView) profile.findViewById(R.id.mp_childImage)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);

        profile.findViewById(R.id.btnBackMyProfile).performClick();
        // Back starts the dashboard again with the student parcel rather than only finishing the
        // profile.
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectOptions.class.getName(), back.getComponent().getClassName());
        assertEquals("S801", ((StudentInfo) back.getParcelableExtra("STUDENTINFO")).getStud_id());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void copyrightOpensTheAddressInItsTag() {
        SelectOptions dashboard = open(SelectOptions.class, login("asha", "asha123"));
        dashboard.findViewById(R.id.copyright).performClick();
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse(dashboard.getString(R.string.copyrightUrl)), browser.getData());
    }
}
