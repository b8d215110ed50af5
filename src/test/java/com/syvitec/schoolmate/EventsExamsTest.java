/*
 * Checks the event and exam screens opened with a login intent. Picking an event shows its date
 * and description. The exam screen lists exams and shows the schedule and result tables in one
 * scroll view. Failures reach the user as a dialog or a toast. Screen contents arrive after
 * creation, so each check first polls with waitFor.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventsExamsTest extends AppTest {

    @Test
    public void chosenEventShowsItsDateAndDescription() {
        EventInfo events = open(EventInfo.class, login("asha", "asha123"));
        Spinner spinner = events.findViewById(R.id.evi_spinner);
        waitFor(() -> spinner.getAdapter() != null);
        // Three entries are listed, and index 1 is the event whose details are checked.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Sports Meet", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        // The details fill in only after the selection is handled, so the date text is polled for.
        waitFor(() -> ((TextView) events.findViewById(R.id.evi_date)).getText().toString().equals("Event Date : 15-01-2027"));
        assertEquals("Inter-house athletics on the school ground.", ((TextView) events.findViewById(R.id.evi_desc)).getText().toString());
    }

    /**
     * Flattens the exam table into text, with the cells of a row joined by commas and each row
     * closed by a newline; for example, the header row gives "SUBJECT,DATE,TIME,MARKS\n".
     */
    private static String table(ExamInfo exams) {
        TableLayout table = (TableLayout) ((HorizontalScrollView) exams.findViewById(R.id.ei_scroll_view)).getChildAt(0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                rows.append(((TextView) row.getChildAt(j)).getText()).append(j + 1 < row.getChildCount() ? "," : "\n");
            }
        }
        return rows.toString();
    }

    @Test
    public void examScheduleAndResultTables() {
        Intent student = login("asha", "asha123");
        ExamInfo exams = open(ExamInfo.class, student);
        Spinner spinner = exams.findViewById(R.id.ei_spinner);
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals(2, spinner.getAdapter().getCount());

        exams.findViewById(R.id.btnViewExamSch).performClick();
        // The scroll view gains its single child, the table, once the schedule has loaded.
        waitFor(() -> ((HorizontalScrollView) exams.findViewById(R.id.ei_scroll_view)).getChildCount() == 1);
        assertEquals("SUBJECT,DATE,TIME,MARKS\nMathematics,2026-09-14,09:30,100\nScience,2026-09-16,09:30,100\n"
                + "English,2026-09-18,09:30,80\n", table(exams));

        exams.findViewById(R.id.btnViewExamRes).performClick();
        // The result table replaces the schedule table in the same scroll view, so the wait keys
        // on the result header.
        waitFor(() -> table(exams).startsWith("SUBJECT,M. MARKS"));
        assertEquals("SUBJECT,M. MARKS,M. OBT.\nMathematics,100,88\nScience,100,79\nEnglish,80,71\n", table(exams));

        // The second exam has no published result, so asking for it shows a dialog instead of a
        // table.
        spinner.setSelection(1);
        exams.findViewById(R.id.btnViewExamRes).performClick();
        assertEquals("Result not published yet", dialogText());
    }

    @Test
    public void noExamSelectedWhenNoneIsListed() {
        Intent student = login("asha", "asha123");
        // The server is stopped before the screen opens, so no exam can be listed.
        server.stop();
        ExamInfo exams = open(ExamInfo.class, student);
        // Consumes the dialog shown for the failed load; its text is not checked.
        dialogText();
        exams.findViewById(R.id.btnViewExamSch).performClick();
        // The toast text ends with a space and must match exactly.
        assertEquals("No exam selected. ", ShadowToast.getTextOfLatestToast());
    }
}
