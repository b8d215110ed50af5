package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensDashboardWithStudent() {
        Intent dashboard = login("asha", "asha123");
        StudentInfo student = dashboard.getParcelableExtra("STUDENTINFO");
        assertEquals("Asha Kumar", student.getStud_name());
    }

    @Test
    public void emptyFieldsAskForBoth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loginButton).performClick();
        assertEquals("Please enter username and password", dialogText());
    }
}
