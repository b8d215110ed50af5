/*
 * Shows the fees a student still owes and lets the user confirm or change the amount before
 * handing off to the payment page. onCreate fills the header from the StudentInfo passed in the
 * intent and starts getFeeToPay. getFeeToPay posts a request in the background and passes a
 * successful JSON array to showFeesToPay. showFeesToPay builds a table of fee rows and a total
 * field inside the zoomable scroll view, and fills the shared MONTHS and FT_KEY strings while
 * doing so. The pay button checks the total field, adds the amount, months and fee keys to
 * sendBundle, and opens BrowserView.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeePayment extends AppCompatActivity {
    private HorizontalScrollView fpScrollView;
    FeePayment context;
    /**
     * Both start empty and are built by showFeesToPay as repeated query pairs, e.g.
     * "FT_KEY=a&FT_KEY=b"; the pay button copies them into the outgoing bundle.
     */
    String MONTHS="", FT_KEY="";
    StudentInfo studentInfo;
    /**
     * Carries STUDENTINFO to whichever screen comes next, so both the pay path and the back path
     * keep the logged-in student.
     */
    Bundle sendBundle;
    /**
     * Stays null until showFeesToPay has built the total row, so the pay button checks for null
     * before reading it.
     */
    private EditText et_amt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_payment);
        context = this;
        // Must be present: the header text and the fee request below read from it without a null
        // check.
        studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", studentInfo);

        TextView tv_title, tv_sch_name, tv_student, tv_class_sec, tv_date;
        ShapeableImageView iv_payFee, iv_back;

        tv_title = findViewById(R.id.fp_page_title);
        tv_sch_name = findViewById(R.id.fp_sch_name);
        tv_date = findViewById(R.id.fp_date);
        tv_date.setText("Today is : ".concat(Utility.getDateUK()).concat(" "));
        tv_student = findViewById(R.id.fp_stud_name);
        tv_class_sec = findViewById(R.id.fp_class_sec);

        iv_back = findViewById(R.id.fp_btn_back);
        iv_payFee = findViewById(R.id.fp_btn_payFee);
        iv_payFee.setOnClickListener(view -> {
            // The pattern accepts forms such as "12", "12.5", ".5" and "1.0E7", and rejects "-5",
            // "12." and "" (a dot must be followed by a digit); the parse check then rejects
            // values such as "0" or "0.0".
            if (et_amt != null && et_amt.getText().toString().matches("\\d*\\.?\\d+(E\\d+)?")
                    && Float.parseFloat(et_amt.getText().toString()) > 0) {
                // The amount is passed exactly as typed, not as the parsed float; MONTHS and
                // FT_KEY are trimmed copies of the strings built from the fee rows.
                sendBundle.putString("AMT_PAID", et_amt.getText().toString());
                sendBundle.putString("MONTHS", MONTHS.trim());
                sendBundle.putString("FT_KEY", FT_KEY.trim());

                Toast.makeText(context, "Fee amount to be paid is :" + et_amt.getText().toString(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, BrowserView.class);
                intent.putExtras(sendBundle);
                startActivity(intent);
                // This screen closes after the hand-off, so going back from BrowserView does not
                // return here.
                finish();
            } else {
                new CustomDialog(context, null, "Invalid Fee Amount", false, false, false, context).show();
            }
        });
        iv_back.setOnClickListener(view -> {
            goback();
        });

        new ButtonTouchListener(context, iv_payFee);
        new ButtonTouchListener(context, iv_back);


        fpScrollView = findViewById(R.id.fp_scroll_view);

        new ZoomableView(context, fpScrollView, false);
        tv_title.setText("Fee Payment");
        tv_sch_name.setText(studentInfo.getSchool_name());
        tv_student.setText("Name: " + studentInfo.getStud_name() + " (" + studentInfo.getStud_id() + ")");
        tv_class_sec.setText("Class: " + studentInfo.getClass_sec());
        // The fee table appears only once this request returns; until then et_amt is null and the
        // pay button shows the invalid-amount dialog.
        getFeeToPay(studentInfo.getStud_id(), studentInfo.getClient_id());
    }

    /**
     * Requests the fees still owed and shows either the table or a message dialog; the progress
     * dialog is dismissed on every path, including a parse failure.
     */
    private void getFeeToPay(final String stud_id, final String client_id) {
        TaskRunner taskRunner = new TaskRunner();
        // flag=OF selects the fee query; because the task uses POST, everything after "?" is sent
        // as the form body, not in the URL.
        String url = context.getString(R.string.getAppData) + "?q1=" + stud_id + "&id=" + client_id + "&flag=OF";
        // Get the progressbar dialog
        ProgressDialog mProgressDialog = Utility.getProgressDialog(new SpannableString("Fetching fee details. Please wait..."), context);
        mProgressDialog.show();

        // Fetches the fees to be paid
        taskRunner.executeAsync(new LongRunningTask("POST", url, context), (data) -> {
            try {
                // The result is always a string: either the server body or an error array built by
                // LongRunningTask.
                String result = (String) data;
                JSONArray jsonArray = new JSONArray(result);

                // An empty array holds no status object, so it gets a generic message.
                if (jsonArray.length()>0){
                    // Element 0 carries the status; only "ARRAY" means fee rows follow, and any
                    // other status shows that element's MESSAGE.
                    if (jsonArray.getJSONObject(0).getString("STATUS").equals("ARRAY")){
                        showFeesToPay(jsonArray);
                        mProgressDialog.dismiss();
                    }else{
                        mProgressDialog.dismiss();
                        new CustomDialog(context, null, jsonArray.getJSONObject(0).getString("MESSAGE"), false, false, false, context).show();
                    }
                }else{
                    mProgressDialog.dismiss();
                    new CustomDialog(context, null, "Error occurred while fetching fee details. Please logout and retry", false, false, true, context).show();
                }
            } catch (Exception error) {
                mProgressDialog.dismiss();
                new CustomDialog(context, null, error.toString(), false, false, true, context).show();
            }
        });
    }

    /**
     * Replaces the scroll view's content with a two-column table: a header, one row per fee, and a
     * final row with an editable total. Only JSONException is caught here, and it shows the
     * message in a dialog.
     */
    private void showFeesToPay(JSONArray jsonArray) {
        final ProgressDialog mProgressDialog = Utility.getProgressDialog(new SpannableString("Listing fee details. Please wait..."), context);
        mProgressDialog.show();
        try {
            fpScrollView.setBackground(getDrawable(R.drawable.caption_round_corners));
            // A HorizontalScrollView can hold just one direct child, so the old content has to be
            // removed before the table is added.
            fpScrollView.removeAllViews();
            TableLayout tableLayout = new TableLayout(this);
            tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
            tableLayout.setStretchAllColumns(true);

            TableRow rowHeader = new TableRow(context);
            // These params (75 px high, weight 1) are shared by the header cells and by every row.
            TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1);
            rowHeader.setLayoutParams(rowParams);
            rowHeader.setBackgroundColor(Color.TRANSPARENT);

            TextView textView = new TextView(context);
            textView.setPadding(10, 2, 0, 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText("FEE DETAILS");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            rowHeader.addView(textView, rowParams);

            textView = new TextView(context);
            textView.setPadding(10, 2, 10, 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText("AMOUNT");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.RIGHT);
            rowHeader.addView(textView, rowParams);

            tableLayout.addView(rowHeader);   //Adding table header to the table layout


            Float total_amt = 0.0F;
            // Only elements 2 through length-2 are fee rows; element 0, element 1 and the last
            // element are never shown. For example, a 5-element array renders indexes 2 and 3.
            for (int i=2; i<jsonArray.length()-1; i++) {
                TableRow tableRow = new TableRow(context);
                tableRow.setLayoutParams(rowParams);
                tableRow.setBackgroundColor(Color.TRANSPARENT);
                JSONObject feeJsonObj = jsonArray.getJSONObject(i);

                TextView cell = new TextView(context);
                cell.setPadding(10, 2, 2, 2);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setText(feeJsonObj.getString("FEE_NAME")
                        .concat(" - ")
                        .concat(getMonths(feeJsonObj.getString("MONTH_NO"))));
                cell.setBackground(getDrawable(R.drawable.lbl_round_corners));
                tableRow.addView(cell);
                // Each row adds one "&KEY=value" pair; the leading "&" is removed after the loop.
                FT_KEY = FT_KEY + "&FT_KEY=" + feeJsonObj.getString("FT_KEY");
                MONTHS = MONTHS + "&MONTHS=" + feeJsonObj.getString("MONTH_NO");

                cell = new TextView(context);
                cell.setPadding(10, 2, 2, 2);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setText(feeJsonObj.getString("AMOUNT"));
                cell.setBackground(getDrawable(R.drawable.lbl_round_corners));
                cell.setGravity(Gravity.RIGHT);
                tableRow.addView(cell);

                tableLayout.addView(tableRow);

                // AMOUNT must parse as a float; text that is not a number throws
                // NumberFormatException, which the JSONException handler does not catch.
                total_amt = total_amt + Float.parseFloat(feeJsonObj.getString("AMOUNT"));
            }

            //Removing all the leading &
            MONTHS = MONTHS.replaceFirst("&", "");
            // replaceFirst removes only the first "&", e.g. "&MONTHS=3&MONTHS=4" becomes
            // "MONTHS=3&MONTHS=4".
            FT_KEY = FT_KEY.replaceFirst("&", "");

            //Adding a row to display total amount
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(rowParams);
            tableRow.setBackgroundColor(Color.TRANSPARENT);

            TextView cell = new TextView(context);
            cell.setPadding(10, 2, 2, 2);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setText("Total Amount to be Paid: ");
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.RIGHT);

            tableRow.addView(cell);

            // The total is editable, so the user can pay a different amount; the pay button checks
            // whatever text is here.
            et_amt = new EditText(context);
            et_amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            et_amt.setBackground(getDrawable(R.drawable.lbl_round_corners));
            et_amt.setTextColor(Color.BLUE);
            // Float.toString gives e.g. "1750.5" for 1500 + 250.5, and E notation such as "1.0E7"
            // from 10,000,000 upward; the pay pattern accepts both forms.
            et_amt.setText(Float.toString(total_amt));
            tableRow.addView(et_amt);
            et_amt.setWidth(225);
            et_amt.setGravity(Gravity.RIGHT);
            tableLayout.addView(tableRow);

            //Finally adding the tableLayout to scroll view
            fpScrollView.addView(tableLayout);
            mProgressDialog.dismiss();
        } catch (JSONException e) {
            mProgressDialog.dismiss();
            new CustomDialog(context, null, e.toString(), false, false, true, context).show();
        }
    }

    /**
     * Turns a comma list of numbers into display names, e.g. "3,4" gives "Mar., Apr., " in the
     * loop and "Mar., Apr." after the last two characters are cut. A single value is returned
     * directly. The input needs at least one number: a string made only of commas splits into
     * nothing, and the substring call then throws.
     */
    private String getMonths(String months) {
        String[] arrMonthsNo = months.split(",");
        String totalMonths = "";
        if (arrMonthsNo.length == 1){
            return getMonthName(months);
        }else if (arrMonthsNo.length > 1){
            for (String month: arrMonthsNo) {
                totalMonths = totalMonths + getMonthName(month) + ", ";
            }
        }

        return totalMonths.substring(0, totalMonths.length()-2);
    }

    /**
     * 1–12 map to month abbreviations, 13–16 to quarters, 100 to "Yearly" and 1000 to "NA"; 0 and
     * any other number give "". Text that is not an integer throws NumberFormatException.
     */
    private String getMonthName(String month) {
        String monthName = "";
        if (Integer.parseInt(month) == 0) {
            monthName="";
        }else if (Integer.parseInt(month) == 1) {
            monthName = "Jan.";
        } else if (Integer.parseInt(month) == 2) {
            monthName = "Feb.";
        } else if (Integer.parseInt(month) == 3) {
            monthName = "Mar.";
        } else if (Integer.parseInt(month) == 4) {
            monthName = "Apr.";
        } else if (Integer.parseInt(month) == 5) {
            monthName = "May";
        } else if (Integer.parseInt(month) == 6) {
            monthName = "June";
        } else if (Integer.parseInt(month) == 7) {
            monthName = "July";
        } else if (Integer.parseInt(month) == 8) {
            monthName = "Aug.";
        } else if (Integer.parseInt(month) == 9) {
            monthName = "Sept.";
        } else if (Integer.parseInt(month) == 10) {
            monthName = "Oct.";
        } else if (Integer.parseInt(month) == 11) {
            monthName = "Nov.";
        } else if (Integer.parseInt(month) == 12) {
            monthName = "Dec.";
        } else if (Integer.parseInt(month) == 13) {
            monthName = "I-Qtr.";
        } else if (Integer.parseInt(month) == 14) {
            monthName = "II-Qtr.";
        } else if (Integer.parseInt(month) == 15) {
            monthName = "III-Qtr.";
        } else if (Integer.parseInt(month) == 16) {
            monthName = "IV-Qtr.";
        } else if (Integer.parseInt(month) == 100) {
            monthName = "Yearly";
        } else if (Integer.parseInt(month) == 1000){
            monthName = "NA";
        }
        return monthName;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // MainActivity clears this static flag when the user logs out or backs out of login, so a
        // returning fee screen then closes instead of showing stale data.
        if (!MainActivity.is_running) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * Goes back to SelectOptions with the same bundle, so the student details carry over.
     */
    private void goback () {
        Intent intent = new Intent(context, SelectOptions.class);
        intent.putExtras(sendBundle);
        startActivity(intent);
        finish();
    }

    /**
     * Takes the target URL from the clicked view's tag and opens it through a browsable
     * ACTION_VIEW intent; the tag must hold a String.
     */
    public void openBrowser(View v) {
        String url = (String) v.getTag();
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }
}
