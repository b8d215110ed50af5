/*
 * Shows a student's published exams and, for the exam picked in a spinner, either its timetable or
 * its marks as a table. onCreate reads the StudentInfo extra, fills the header, wires the buttons
 * and calls getPublishedExams. That request's callback fills the spinner and examArrayList through
 * showPublishedExams. A button press then maps the selected name back to an AE_KEY with getAE_KEY
 * and calls fetchAndShowExamData, which rebuilds the table inside examInfoScrollView. Every
 * response is a JSON array whose element 0 carries STATUS (and MESSAGE); only the status "ARRAY"
 * is treated as data, with the rows following it.
 */
package com.syvitec.schoolmate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamInfo extends AppCompatActivity {
    private HorizontalScrollView examInfoScrollView;
    /**
     * One entry per exam from the list response, in response order, appended by
     * showPublishedExams; getAE_KEY searches it by name to turn the spinner's text back into a
     * key.
     */
    private ArrayList<exams> examArrayList;
    /**
     * Numeric client id parsed once in onCreate and used only by the schedule and result queries;
     * the exam-list query uses the original string instead.
     */
    private int client_id;
    ExamInfo context;
    /**
     * Holds the received StudentInfo so that goback can pass the same student back to
     * SelectOptions.
     */
    Bundle sendBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exam_info);

        context = this;
        Intent recIntent = getIntent();
        // The intent must carry a STUDENTINFO extra; the header code below reads from it without a
        // null check.
        StudentInfo recStudentInfo = recIntent.getParcelableExtra("STUDENTINFO");

        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", recStudentInfo);

        examArrayList = new ArrayList<>();

        ShapeableImageView btnViewExamSch = this.findViewById(R.id.btnViewExamSch);
        ShapeableImageView btnViewExamRes = this.findViewById(R.id.btnViewExamRes);

        ShapeableImageView btnBackExamInfo = this.findViewById(R.id.btnBackExamInfo);

        //initialize header
        TextView lblSchoolName = this.findViewById(R.id.ei_sch_name);
        TextView lblExamDate = this.findViewById(R.id.ei_date);
        lblExamDate.setText("Today is : ".concat(Utility.getDateUK()).concat(" "));
        TextView lblStudName = this.findViewById(R.id.ei_stud_name);
        TextView lblClassSec = this.findViewById(R.id.ei_class_sec);

        lblSchoolName.setText(recStudentInfo.getSchool_name());
        lblStudName.setText("Name: " + recStudentInfo.getStud_name() + " (" + recStudentInfo.getStud_id() + ")");
        lblClassSec.setText("Class: " + recStudentInfo.getClass_sec());
        // Integer.parseInt throws NumberFormatException if the client id is not a decimal integer,
        // and that would abort onCreate.
        client_id = Integer.parseInt(recStudentInfo.getClient_id());


        // The student id is captured now, but the exam is read from the spinner only at click
        // time. So a press before the list has loaded finds no selection and ends in the "No exam
        // selected" toast.
        btnViewExamSch.setOnClickListener(view -> viewExamSchedule(recStudentInfo.getStud_id()));

        btnViewExamRes.setOnClickListener(view -> viewExamResult(recStudentInfo.getStud_id()));

        btnBackExamInfo.setOnClickListener(view -> goback());

        new ButtonTouchListener(context, btnViewExamSch);
        new ButtonTouchListener(context, btnViewExamRes);
        new ButtonTouchListener(context, btnBackExamInfo);

        examInfoScrollView = findViewById(R.id.ei_scroll_view);

        new ZoomableView(context, examInfoScrollView, false);

        // Started last, after every view exists, because its callback looks up and fills the
        // spinner.
        getPublishedExams(recStudentInfo.getStud_id(), recStudentInfo.getClient_id());

    }

    /**
     * Appends query parameters to the base address in R.string.getAppData and sends them through
     * LongRunningTask with "POST". With client "12" and student "S1", the suffix is
     * "?id=12&q1=S1&flag=PUBLISHEXAMS".
     */
    private void getPublishedExams(final String student_id, final String client_id) {
        TaskRunner taskRunner = new TaskRunner();

        String url_ = this.getString(R.string.getAppData);
        url_ = url_.concat("?").concat("id=").concat(client_id).concat("&q1=").concat(String.valueOf(student_id));
        url_ = url_.concat("&flag=PUBLISHEXAMS");

        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString("Fetching list of exams. Please wait..."), context);

        progressDialog.show();

        // The result arrives as a String in the callback. A body that is not a JSON array, or a
        // first element without STATUS, throws and lands in the catch, which shows the exception
        // text in a dialog.
        taskRunner.executeAsync(new LongRunningTask("POST", url_, ExamInfo.this), (data) -> {
            try {
                JSONArray jsonArray = new JSONArray((String) data);
                if (jsonArray.length() > 0) {

                    String status = jsonArray.getJSONObject(0).getString("STATUS");
                    if (status.equals("ARRAY")) {
                        // The raw string is passed on and parsed a second time there; element 0
                        // has already been checked here.
                        showPublishedExams((String) data);
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();

                        new CustomDialog(ExamInfo.this, null, jsonArray.getJSONObject(0).getString("MESSAGE"), false, false, false, ExamInfo.this).show();
                    }
                } else {
                    progressDialog.dismiss();

                    new CustomDialog(ExamInfo.this, null, "No exam information found", false, false, false, ExamInfo.this).show();
                }
                progressDialog.dismiss();

            } catch (Exception e) {
                progressDialog.dismiss();

                new CustomDialog(ExamInfo.this, null, e.toString(), false, false, true, ExamInfo.this).show();
            }

        });


    }

    /**
     * Element 0 is the status object, so the spinner gets length - 1 names. Entry i goes to slot i
     * - 1 and is also appended to examArrayList. For example, [status, {AE_KEY:7, EXAM_NAME:"Term
     * 1"}, {AE_KEY:9, EXAM_NAME:"Term 2"}] has length 3 and yields two names, with "Term 1" first
     * and key 7. The caller only gets here when the array length is above zero, so the size is
     * never negative; a status-only array gives an empty spinner.
     */
    private void showPublishedExams(String data) {
        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString("Fetching list of exams. Please wait..."), context);

        progressDialog.show();

        try {
            JSONArray array = new JSONArray(data);
            String[] spinnerArray = new String[array.length() - 1];

            for (int i = 1; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);

                spinnerArray[i - 1] = jsonObject.getString("EXAM_NAME");

                // A missing or non-integer AE_KEY throws JSONException. Exams added before that
                // point remain in examArrayList, but the spinner adapter is never set because the
                // jump to the catch skips it.
                exams exam = new exams(jsonObject.getInt("AE_KEY"), jsonObject.getString("EXAM_NAME"));

                examArrayList.add(exam);
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerArray);

            Spinner spinner = context.findViewById(R.id.ei_spinner);
            // With a non-empty adapter the spinner selects position 0 on its own, so the schedule
            // and result buttons work without the user touching the spinner.
            spinner.setAdapter(arrayAdapter);

            // The listener only logs and toasts the choice; nothing is stored, because the buttons
            // read getSelectedItem again when pressed.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("item", (String) parent.getItemAtPosition(position));
                    Toast.makeText(ExamInfo.this.context,
                            "You selected " + parent.getItemAtPosition(position),
                            Toast.LENGTH_LONG)
                            .show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (JSONException e) {

            e.printStackTrace();
            // Dismissed here and again after the catch, so the error path dismisses twice.
            progressDialog.dismiss();
            Toast.makeText(context, "Error occurred while preparing list. Retry", Toast.LENGTH_SHORT).show();
        }

        progressDialog.dismiss();
    }

    /**
     * Matches the selected name against examArrayList. If two exams share a name, ignoring case,
     * the first one's key is used. Any exception, including a missing spinner, is reduced to a
     * toast of its text.
     */
    private void viewExamSchedule(String stud_id) {
        try {
            Spinner spinner = context.findViewById(R.id.ei_spinner);
            int AE_KEY = getAE_KEY((String) spinner.getSelectedItem());

            if (AE_KEY != -1) {

                fetchAndShowExamData(AE_KEY, stud_id, 'S');
            } else {
                Toast.makeText(context, "No exam selected. ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Same lookup as viewExamSchedule, differing only in the 'R' flag passed on.
     */
    private void viewExamResult(String stud_id) {
        try {
            Spinner spinner = context.findViewById(R.id.ei_spinner);
            int AE_KEY = getAE_KEY((String) spinner.getSelectedItem());

            if (AE_KEY != -1) {
                fetchAndShowExamData(AE_KEY, stud_id, 'R');
            } else {
                Toast.makeText(context, "No exam selected. ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The flag picks both the request flag and the progress text: 'S' for the schedule, 'R' for
     * the marks. The two callers pass only these values, and the same flag decides below which
     * table builder handles the reply.
     */
    private void fetchAndShowExamData(final int AE_KEY, final String stud_id, char flag) {

        TaskRunner taskRunner = new TaskRunner();

        String url_ = "";
        String info = "";


        if (flag == 'S') {
            url_ = this.getString(R.string.getAppData);
            // With client 12, AE_KEY 7 and student "S1", this appends
            // "?id=12&q1=7&q2=S1&flag=EXAMSCHEDULE_1" to the base address. The result request
            // below differs only in the flag.
            url_ = url_.concat("?").concat("id=").concat(Integer.toString(client_id)).concat("&q1=").concat(Integer.toString(AE_KEY)).concat("&q2=").concat(String.valueOf(stud_id));
            url_ = url_.concat("&flag=EXAMSCHEDULE_1");

            info = "Fetching exam schedule. Please wait...";
        } else if (flag == 'R') {
            url_ = this.getString(R.string.getAppData);
            url_ = url_.concat("?").concat("id=").concat(Integer.toString(client_id)).concat("&q1=").concat(Integer.toString(AE_KEY)).concat("&q2=").concat(String.valueOf(stud_id));
            url_ = url_.concat("&flag=EXAMMARKS_1");

            info = "Fetching exam result. Please wait...";
        }
        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString(info), context);

        progressDialog.show();

        // The callback compares STATUS in the same way as the exam-list request. Only "ARRAY"
        // reaches a table builder; any other status shows the server's MESSAGE text.
        taskRunner.executeAsync(new LongRunningTask("POST", url_, ExamInfo.this), (data) -> {
            try {
                JSONArray resArray = new JSONArray((String) data);
                if (resArray.length() > 0) {
                    String status = resArray.getJSONObject(0).getString("STATUS");
                    if (status.equals("ARRAY")) {
                        // Uses the flag captured from the enclosing call. A schedule request
                        // therefore always draws the four-column table and a result request the
                        // three-column one.
                        if (flag == 'S') {
                            showExamSchedule(resArray);
                        } else if (flag == 'R') {
                            showExamResult(resArray);
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();

                        new CustomDialog(ExamInfo.this, null, resArray.getJSONObject(0).getString("MESSAGE"), false, false, false, ExamInfo.this).show();
                    }
                } else {
                    progressDialog.dismiss();

                    new CustomDialog(ExamInfo.this, null, "No exam schedule found", false, false, false, ExamInfo.this).show();
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                progressDialog.dismiss();

                new CustomDialog(ExamInfo.this, null, e.toString(), false, false, true, ExamInfo.this).show();
            }

        });

    }


    /**
     * Each call discards the previous table before building a new one. A HorizontalScrollView may
     * hold only one direct child, so adding the new table without removeAllViews would throw
     * IllegalStateException on the second press.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void showExamSchedule(JSONArray resArray) {

        try {

            examInfoScrollView.setBackground(getDrawable(R.drawable.caption_round_corners));
            examInfoScrollView.removeAllViews();

            // Creating table.
            TableLayout tableLayout = new TableLayout(this);

            tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

            // Stretching every column makes the four cells share the available width instead of
            // taking only the width of their text.
            tableLayout.setStretchAllColumns(true);

            // Adding header row.
            TableRow headerRow = new TableRow(context);

            // The width is MATCH_PARENT, with a fixed 75-pixel height and weight 1. The header
            // cells below use the same values.
            headerRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));
            headerRow.setBackgroundColor(Color.TRANSPARENT);

            TextView lblName = new TextView(context);

            lblName.setPadding(10, 2, 2, 2);
            lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblName.setText("SUBJECT");
            lblName.setTextColor(Color.WHITE);
            lblName.setGravity(Gravity.CENTER);

            headerRow.addView(lblName, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));

            TextView lblDate = new TextView(context);
            lblDate.setPadding(10, 2, 10, 2);
            lblDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblDate.setText("DATE");
            lblDate.setTextColor(Color.WHITE);
            lblDate.setGravity(Gravity.CENTER);

            headerRow.addView(lblDate, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));

            TextView lblTime = new TextView(context);
            lblTime.setPadding(10, 2, 10, 2);
            lblTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblTime.setText("TIME");
            lblTime.setTextColor(Color.WHITE);
            lblTime.setGravity(Gravity.CENTER);
            headerRow.addView(lblTime, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));

            TextView lblMaxMarks = new TextView(context);
            lblMaxMarks.setPadding(10, 2, 10, 2);
            lblMaxMarks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblMaxMarks.setText("MARKS");
            lblMaxMarks.setTextColor(Color.WHITE);
            lblMaxMarks.setGravity(Gravity.CENTER);

            headerRow.addView(lblMaxMarks, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));

            tableLayout.addView(headerRow);

            // Rows are read from index 1 up to length - 2, so both the status element at 0 and the
            // last element are left out. With a length of 5, rows come from elements 1, 2 and 3;
            // with a length of 2, only the header row appears.
            for (int i = 1; i < resArray.length() - 1; i++) {

                TableRow row = new TableRow(context);

                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));
                row.setBackgroundColor(Color.TRANSPARENT);

                JSONObject jsonObject = resArray.getJSONObject(i);

                TextView lblSubject = new TextView(context);
                lblSubject.setPadding(10, 2, 0, 2);
                lblSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // A missing SUB_NAME, EXAM_DATE, EXAM_TIME or MAX_MARKS throws before the table is
                // attached. The scroll view has already been emptied, so it is left blank and the
                // error goes to a dialog.
                lblSubject.setText(jsonObject.getString("SUB_NAME"));

                lblSubject.setBackground(getDrawable(R.drawable.lbl_round_corners));

                row.addView(lblSubject);

                TextView lblExamDate = new TextView(context);
                lblExamDate.setPadding(10, 2, 10, 2);
                lblExamDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lblExamDate.setText(jsonObject.getString("EXAM_DATE"));

                lblExamDate.setBackground(getDrawable(R.drawable.lbl_round_corners));
                lblExamDate.setGravity(Gravity.CENTER);

                row.addView(lblExamDate);

                TextView lblExamTime = new TextView(context);
                lblExamTime.setPadding(10, 2, 10, 2);
                lblExamTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lblExamTime.setText(jsonObject.getString("EXAM_TIME"));

                lblExamTime.setBackground(getDrawable(R.drawable.lbl_round_corners));
                lblExamTime.setGravity(Gravity.CENTER);
                row.addView(lblExamTime);


                TextView lblMarks = new TextView(context);
                lblMarks.setPadding(10, 2, 10, 2);
                lblMarks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lblMarks.setText(jsonObject.getString("MAX_MARKS"));

                lblMarks.setBackground(getDrawable(R.drawable.lbl_round_corners));
                lblMarks.setGravity(Gravity.CENTER);

                row.addView(lblMarks);

                tableLayout.addView(row);

            }

            // The table is attached only after all rows are built, so a partly built table is
            // never shown.
            examInfoScrollView.addView(tableLayout);
        } catch (JSONException e) {
            // Schedule parse errors use CustomDialog, while showExamResult reports the same kind
            // of failure with a long Toast.
            new CustomDialog(context, null, e.toString(), false, false, true, context).show();
        }
    }

    /**
     * Builds the marks table in the same way as showExamSchedule, with three columns: subject,
     * maximum marks and marks obtained. Its header cells keep the TableRow default layout params.
     * Gravity is set after addView, which still takes effect because it is a property of the
     * TextView itself.
     */
    private void showExamResult(JSONArray resArray) {
        try {
            examInfoScrollView.setBackground(getDrawable(R.drawable.caption_round_corners));
            examInfoScrollView.removeAllViews();

            // Creating table.
            TableLayout tableLayout = new TableLayout(this);

            tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

            tableLayout.setStretchAllColumns(true);

            // Adding header row.

            TableRow headerRow = new TableRow(context);

            headerRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));
            headerRow.setBackgroundColor(Color.TRANSPARENT);

            TextView lblName = new TextView(context);
            lblName.setPadding(10, 10, 2, 10);
            lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblName.setText("SUBJECT");
            lblName.setTextColor(Color.WHITE);
            headerRow.addView(lblName);
            lblName.setGravity(Gravity.CENTER);

            TextView lblMaxMarks = new TextView(context);
            lblMaxMarks.setPadding(10, 2, 2, 2);
            lblMaxMarks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblMaxMarks.setText("M. MARKS");
            lblMaxMarks.setTextColor(Color.WHITE);
            headerRow.addView(lblMaxMarks);
            lblMaxMarks.setGravity(Gravity.CENTER);

            TextView lblMarkObtained = new TextView(context);
            lblMarkObtained.setPadding(10, 2, 2, 2);
            lblMarkObtained.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lblMarkObtained.setText("M. OBT.");
            lblMarkObtained.setTextColor(Color.WHITE);
            headerRow.addView(lblMarkObtained);

            lblMarkObtained.setGravity(Gravity.CENTER);

            tableLayout.addView(headerRow);

            // Same bounds as the schedule loop: elements 1 through length - 2 become rows, and the
            // first and last elements are not shown.
            for (int i = 1; i < resArray.length() - 1; i++) {

                TableRow row = new TableRow(context);

                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));
                row.setBackgroundColor(Color.TRANSPARENT);

                JSONObject jsonObject = resArray.getJSONObject(i);

                TextView lblSubject = new TextView(context);
                lblSubject.setPadding(10, 2, 2, 2);
                lblSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lblSubject.setText(jsonObject.getString("SUB_NAME"));

                lblSubject.setBackground(getDrawable(R.drawable.lbl_round_corners));
                row.addView(lblSubject);

                TextView lblMaxMarks1 = new TextView(context);
                lblMaxMarks1.setPadding(10, 2, 2, 2);
                lblMaxMarks1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lblMaxMarks1.setText(jsonObject.getString("MAX_MARKS"));

                lblMaxMarks1.setBackground(getDrawable(R.drawable.lbl_round_corners));
                row.addView(lblMaxMarks1);
                lblMaxMarks1.setGravity(Gravity.CENTER);

                TextView lblMarksOBT1 = new TextView(context);
                lblMarksOBT1.setPadding(10, 2, 2, 2);
                lblMarksOBT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Each row needs MARKS_OBT as well as SUB_NAME and MAX_MARKS; if any is missing,
                // the catch shows a toast and leaves the scroll view empty.
                lblMarksOBT1.setText(jsonObject.getString("MARKS_OBT"));

                lblMarksOBT1.setBackground(getDrawable(R.drawable.lbl_round_corners));

                row.addView(lblMarksOBT1);
                lblMarksOBT1.setGravity(Gravity.CENTER);

                tableLayout.addView(row);
            }

            examInfoScrollView.addView(tableLayout);

        } catch (JSONException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A linear search that returns -1 when nothing matches. A null name, which is what the spinner
     * returns before the list loads, never matches because equalsIgnoreCase(null) is false. For
     * example, "term 1" finds "Term 1" and returns 7, and an empty examArrayList always returns
     * -1.
     */
    private int getAE_KEY(String exam_name) {
        int AE_KEY = -1;
        for (int i = 0; i < examArrayList.size(); i++) {
            if (examArrayList.get(i).getExam_name().equalsIgnoreCase(exam_name)) {
                AE_KEY = examArrayList.get(i).getAe_key();
                break;
            }
        }
        return AE_KEY;
    }


    /**
     * Runs each time the screen becomes visible again and closes it whenever the static flag
     * MainActivity.is_running is false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!MainActivity.is_running){
           finish();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Replaces the default back action, so back always opens SelectOptions with the same student
     * instead of only popping this screen.
     */
    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * Starts SelectOptions with sendBundle, which holds the StudentInfo received in onCreate, then
     * finishes so this screen does not stay on the back stack under the new one.
     */
    private void goback() {
        Intent intent = new Intent(context, SelectOptions.class);
        intent.putExtras(sendBundle);
        startActivity(intent);
        finish();
    }

    /**
     * The clicked view's tag must be a String holding the address. Any other tag type throws
     * ClassCastException, and startActivity throws ActivityNotFoundException when no installed app
     * can handle the URI.
     */
    public void openBrowser(View anchorView) {
        String url = (String) anchorView.getTag();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
