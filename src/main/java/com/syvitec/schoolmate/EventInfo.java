/*
 * Shows the school events for one student, chosen from a spinner. onCreate reads the STUDENTINFO
 * parcelable, fills the header and keeps a bundle to hand back to SelectOptions. It then asks
 * getEvents to fetch events in the background. The JSON reply's first element carries STATUS or
 * MESSAGE, and the rest are events. fillEvents turns these events into spinner labels and
 * eventArrayList entries in the same order. Because of that, a spinner position can index the list
 * directly in showEventDetail.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo extends AppCompatActivity {

    /**
     * Holds this activity so that lambdas and anonymous listeners can use it both as the Context
     * and as the Activity for dialogs.
     */
    EventInfo context;
    /**
     * Carries the same student back to SelectOptions in goback, so that screen gets what it was
     * opened with.
     */
    Bundle sendBundle;

    /**
     * Filled by fillEvents in reply order, so entry i matches spinner position i.
     */
    private ArrayList<events> eventArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_info);
        context = this;
        // Read without a null check, and its getters are used right below, so the launching intent
        // must supply this extra.
        StudentInfo studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", studentInfo);
        eventArrayList = new ArrayList<>();
        ShapeableImageView btnBack = findViewById(R.id.btnBackEventInfo);
        TextView sch_name_evi = findViewById(R.id.evi_sch_name);
        TextView date_evi = findViewById(R.id.evi_date_title);
        date_evi.setText("Today is : ".concat(Utility.getDateUK()).concat(" "));
        TextView stud_name_evi = findViewById(R.id.evi_stud_name);
        TextView class_sec_evi = findViewById(R.id.evi_class_sec);
        sch_name_evi.setText(studentInfo.getSchool_name());
        stud_name_evi.setText("Name: " + studentInfo.getStud_name() + " ("+studentInfo.getStud_id()+")");
        class_sec_evi.setText("Class: " + studentInfo.getClass_sec());

        btnBack.setOnClickListener(v -> {
            goback();
        });

        new ButtonTouchListener(context, btnBack);

        getEvents(studentInfo.getClient_id());
    }

    private void getEvents(final String client_id){
        TaskRunner mTaskRunner = new TaskRunner();
        // For example, client_id "17" gives the getAppData resource followed by
        // "?id=17&q1=-1&flag=GE_1", sent as a POST.
        String url = getString(R.string.getAppData) + "?id=" + client_id + "&q1=-1&flag=GE_1";
        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString("Fetching list of events. Please wait..."), context);
        progressDialog.show();
        // The callback casts result to String. Any failure to parse it, or a missing STATUS or
        // MESSAGE key, falls into the catch, which shows the error text with the error icon.
        mTaskRunner.executeAsync(new LongRunningTask("POST", url, context), (result) -> {
            try {
                JSONArray array = new JSONArray((String) result);
                if (array.length() > 0) {
                    // When STATUS is not "ARRAY", the server's MESSAGE is shown instead. A null
                    // target class is fine here because, with confirm_flag false, Yes only
                    // dismisses the box.
                    if (array.getJSONObject(0).getString("STATUS").equals("ARRAY")) {
                        progressDialog.dismiss();
                        fillEvents((String)result);
                    } else {
                        progressDialog.dismiss();
                        new CustomDialog(context, null, array.getJSONObject(0).getString("MESSAGE"), false, false, false, context).show();
                    }
                } else {
                    progressDialog.dismiss();
                    new CustomDialog(context, null, "No exam information found", false, false, false, context).show();
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                progressDialog.dismiss();
                new CustomDialog(context, null, e.toString(), false, false, true, context).show();
            }
        });
    }

    private void fillEvents(String text){
        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString("Creating list of events. Please wait..."), context);
        progressDialog.show();
        JSONArray response;
        try {
            response = new JSONArray(text);
            // Element 0 is skipped, so a reply of 4 elements yields 3 labels, str[0..2], taken
            // from elements 1 to 3. getEvents only calls this method after checking that the array
            // is non-empty.
            String[] str = new String[response.length()-1]; // first row is status/message/other data
            for(int i = 1; i < response.length(); i++){
                JSONObject record = response.getJSONObject(i);
                str[i-1] = record.getString("EVENT_NAME");
                // Each record needs EVENT_ID as an int, plus EVENT_NAME, EVENT_DATE and
                // EVENT_DESC. A missing key throws, which ends the loop before the spinner is
                // given an adapter.
                events event = new events(record.getInt("EVENT_ID"), record.getString("EVENT_NAME") , record.getString("EVENT_DATE")	, record.getString("EVENT_DESC"));
                eventArrayList.add(event);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, str);
            Spinner spinner = context.findViewById(R.id.evi_spinner);
            spinner.setAdapter(adapter);
            // The spinner usually reports its initial selection once laid out, so the first
            // event's details appear without a tap.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("item", (String) parent.getItemAtPosition(position));
                    Toast.makeText(context,"You selected "+ parent.getItemAtPosition(position) ,Toast.LENGTH_LONG).show();
                    showEventDetail(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
        progressDialog.dismiss();
    }

    /**
     * pos comes from the spinner and is a valid index into eventArrayList because both were built
     * in the same loop. Errors such as a date that Utility cannot reformat are shown as a toast.
     */
    private void showEventDetail(int pos){
        try {
            TextView date = findViewById(R.id.evi_date);
            date.setPadding(2, 5, 2, 5);
            date.setText("Event Date : ".concat(Utility.getUKFormatDate(eventArrayList.get(pos).getEvent_date())));
            date.setBackground(getDrawable(R.drawable.caption_round_corners));
            TextView desc = findViewById(R.id.evi_desc);
            desc.setText(eventArrayList.get(pos).getEvent_desc());
            desc.setPadding(2, 10, 2, 10);
        }
        catch (Exception exception){
            Toast.makeText(context, exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The exit sequence in CustomDialog clears this flag, so any event screen restarted
        // afterwards closes at once.
        if (!MainActivity.is_running)
            finish();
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
     * Both the on-screen back button and the system back key come here. This starts a new
     * SelectOptions carrying the student, then finishes this screen, rather than relying on the
     * back stack.
     */
    private void goback() {
        Intent i = new Intent(this, SelectOptions.class);
        i.putExtras(sendBundle);
        startActivity(i);
        finish();
    }

    /**
     * The URL comes from the clicked view's tag, which must be a String. ACTION_VIEW with the
     * BROWSABLE category hands it to an app that can open web links.
     */
    public void openBrowser(View v){
        String url = (String) v.getTag();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
