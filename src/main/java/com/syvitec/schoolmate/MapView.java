/*
 * Shows a student's school and bus details from a parcelable passed in the launching intent, and
 * on request asks a server where the student's bus is and opens that spot in the Google Maps app.
 * The bus button's handler checks the commute type and bus number before fetchAndShowLocation
 * builds a GET URL, shows a progress dialog and runs the request through a TaskRunner; the
 * callback parses the JSON reply and either calls showMap or shows the server's message. Back
 * navigation, by button or system back, starts SelectOptions with the same student bundle and
 * finishes this screen.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapView extends AppCompatActivity {

    MapView context;

    StudentInfo studentInfo;


    Bundle sendBundle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);

        context = this;

        Intent myIntent = getIntent();
        // Every later use of studentInfo assumes the launching intent carried a "STUDENTINFO"
        // extra.
        studentInfo = myIntent.getParcelableExtra("STUDENTINFO");

        TextView title = findViewById(R.id.mw_page_title);
        TextView schname = findViewById(R.id.mw_sch_name);
        TextView date = findViewById(R.id.mw_date);
        TextView studname = findViewById(R.id.mw_stud_name);
        TextView claSec = findViewById(R.id.mw_class_sec);
        TextView busNo = findViewById(R.id.mw_bus_no);

        // Built once here and reused by goback, so the next screen receives the same student
        // record.
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO",studentInfo);

        schname.setText(studentInfo.getSchool_name());
        studname.setText("Name: "+studentInfo.getStud_name() +" ("+studentInfo.getStud_id()+")");
        claSec.setText("Class: "+studentInfo.getClass_sec());
        busNo.setText("Bus No.: "+studentInfo.getBus_no());
        title.setText("Bus Location");
        date.setText("Today is : "+Utility.getDateUK() + " ");


        setListeners();

    }

    private void setListeners(){
        ShapeableImageView takeMeToTheBus = findViewById(R.id.btn_take_me_to_the_bus);
        ShapeableImageView btnBackMapView = findViewById(R.id.btnBack_MapView);
        takeMeToTheBus.setOnClickListener((v)-> {

            // Only school bus commuters with a known bus number can track the bus
            if(studentInfo.getCommute_type().equalsIgnoreCase("SB"))
            {
                // The constant is compared first, so a null bus number fails the match and still
                // goes on to the fetch; the check ignores case.
                if(!"Not Updated".equalsIgnoreCase(studentInfo.getBus_no()))
                {
                    fetchAndShowLocation();
                }
                else
                {
                    new CustomDialog(context,null,"Bus Number not update. Contact the school",false,false,false,context).show();
                }
            }
            else
            {
                new CustomDialog(context,null, studentInfo.getStud_name().concat(" is not a school bus commuter."),false,false,false,context).show();
            }
        });

        btnBackMapView.setOnClickListener(
                (v) ->goback()
        );
        new ButtonTouchListener(context,takeMeToTheBus);
        new ButtonTouchListener(context,btnBackMapView);
    }
    private void fetchAndShowLocation(){

        TaskRunner taskRunner = new TaskRunner();


        // Example: with client id 12 and bus 7 the query ends
        // "?allowed=TRUE&client_id=12&bus_no=7"; the values are appended without encoding.
        String url = context.getString(R.string.getBusLocation)
                + "?allowed=TRUE"
                + "&client_id=" + studentInfo.getClient_id()
                + "&bus_no="+studentInfo.getBus_no();

        final String method = "GET";
        SpannableString message = new SpannableString("Fetching Location. Please wait...");
        ProgressDialog progressDialog = Utility.getProgressDialog(message,context);
        progressDialog.show();

        LongRunningTask longRunningTask = new LongRunningTask(method, url,context);

        // The callback receives the response body as data, and only the first element of the JSON
        // array is read.
        taskRunner.executeAsync(longRunningTask,
                (data)->{

                    try {
                        String jsonData = (String) data;
                        JSONArray jsonArray = new JSONArray(jsonData);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String allowedStatus = jsonObject.getString("ALLOWED");
                        // Only the exact string "Y" opens the map; any other value shows the
                        // reply's MESSAGE field instead.
                        if(allowedStatus.equals("Y")){

                            String location = jsonArray.getJSONObject(0).getString("LOCATION");
                            showMap(location);
                            progressDialog.dismiss();
                        }
                        else
                        {
                            String statusMessage = jsonArray.getJSONObject(0).getString("MESSAGE");
                            progressDialog.dismiss();
                            new CustomDialog(context,null,statusMessage,false,false,false,context).show();
                        }
                    }catch (Exception e){
                        // Any parse failure, such as an empty array or a missing key, lands here,
                        // so the progress dialog is dismissed on every path before a dialog shows
                        // the exception text.
                        progressDialog.dismiss();
                        new CustomDialog(context,null,e.toString(),false,false,true,context).show();
                    }

                }
        );

    }
    private void showMap(String coordinates){
        try {
            // The LOCATION string becomes the query of a geo URI, e.g. "12.9,77.6" gives
            // "geo:?q=12.9,77.6".
            Uri gmmIntentUri = Uri.parse("geo:?q="+coordinates);

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Tying the intent to the Maps package makes startActivity throw if that app is not
            // installed, and the catch reports it in a dialog.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }
        catch (Exception e)
        {
            new CustomDialog(context,null,e.toString(),false,false,true,context).show();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // If MainActivity is not flagged as running, this screen closes as soon as it starts.
        if(!MainActivity.is_running)
        {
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

    private void goback(){
        Intent intent = new Intent(context,SelectOptions.class);
        intent.putExtras(sendBundle);
        startActivity(intent);
        finish();
    }

    /**
     * The URL is read from the clicked view's tag, so any view wired to this handler must carry a
     * string tag holding a full URL.
     */
    public void openBrowser(View view) {
        String url = (String) view.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
