/*
 * Activity that shows the logged-in student's profile from the STUDENTINFO extra: school name,
 * today's date, a photo decoded from base64, and a label/value table built in code inside the
 * scroll view. The same StudentInfo is kept in sendBundle, so leaving through the on-screen button
 * or the system back key reopens SelectOptions with it and finishes this screen. onStart closes
 * the screen whenever MainActivity.is_running is false.
 */
package com.syvitec.schoolmate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvitec.schoolmate.databinding.MyProfileBinding;

/**
 * Shows the logged-in student's details and photo as a table. It needs a STUDENTINFO parcelable
 * extra and hands it back to SelectOptions on leaving.
 */
public class MyProfile extends AppCompatActivity {

    MyProfile context;
    Bundle sendBundle;
    MyProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        StudentInfo studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        // Kept for goback, which passes it on to SelectOptions.
        sendBundle.putParcelable("STUDENTINFO", studentInfo);

        binding.mpSchName.setText(studentInfo.getSchool_name());
        binding.mpDate.setText("Today is : ".concat(Utility.getDateUK()).concat(" "));
        Bitmap photo = new Utility().getBitmapFromBase64(studentInfo.getS_image());
        // When decoding yields null, the layout's own image stays in place.
        if (photo != null) {
            binding.mpChildImage.setImageBitmap(photo);
        }

        binding.btnBackMyProfile.setOnClickListener(v -> goback());
        // These objects are built only for their effect on the given views; no reference to them
        // is stored.
        new ButtonTouchListener(context, binding.btnBackMyProfile);
        new ZoomableView(context, binding.mpScrollView, false);

        showProfile(studentInfo);
    }

    private void showProfile(StudentInfo studentInfo) {
        binding.mpScrollView.setBackground(getDrawable(R.drawable.caption_round_corners));
        // A ScrollView holds a single direct child, so any existing content is cleared before the
        // table is added.
        binding.mpScrollView.removeAllViews();
        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        tableLayout.setStretchAllColumns(true);
        // Each pair becomes one row: a label and its value. The name row also shows the student id
        // in brackets.
        String[][] details = {
                {"Name", studentInfo.getStud_name() + " (" + studentInfo.getStud_id() + ")"},
                {"Class", studentInfo.getClass_sec()},
                {"E-mail", studentInfo.getEmail_id()},
                {"Mobile", studentInfo.getMobile_no()},
                {"Bus No.", studentInfo.getBus_no()},
                {"Commute", studentInfo.getCommute_type()},
                {"Location", studentInfo.getCurr_loc()}};
        for (String[] detail : details) {
            TableRow row = new TableRow(context);
            // Rows are 75 pixels high with weight 1.
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 75, 1f));
            row.setBackgroundColor(Color.TRANSPARENT);

            TextView label = new TextView(context);
            label.setPadding(10, 2, 10, 2);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setText(detail[0]);
            label.setTextColor(Color.WHITE);
            row.addView(label);

            TextView value = new TextView(context);
            value.setPadding(10, 2, 10, 2);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            value.setText(detail[1]);
            // Only the value cell gets the rounded background; the label sits on the transparent
            // row.
            value.setBackground(getDrawable(R.drawable.lbl_round_corners));
            row.addView(value);

            tableLayout.addView(row);
        }
        binding.mpScrollView.addView(tableLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes this screen whenever the main activity is not marked as running.
        if (!MainActivity.is_running)
            finish();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    private void goback() {
        Intent intent = new Intent(context, SelectOptions.class);
        intent.putExtras(sendBundle);
        startActivity(intent);
        // Finishing keeps this screen off the back stack once SelectOptions is open.
        finish();
    }

    public void openBrowser(View v) {
        // The URL comes from the clicked view's tag, which must hold a String.
        String url = (String) v.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // BROWSABLE limits the choice to apps that can open web links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
