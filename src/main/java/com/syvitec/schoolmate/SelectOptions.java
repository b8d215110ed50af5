/*
 * Menu screen shown after login. It fills the header text from the StudentInfo passed under
 * "STUDENTINFO", shows a cached school logo if one exists, and starts MsgNotificationService when
 * it is not already running. Each menu icon, once an internet check passes, opens its screen with
 * the same bundle and then finishes this activity. The back icon and the back key both show a
 * log-out confirmation instead. onStart closes the screen whenever MainActivity.is_running is
 * false.
 */
package com.syvitec.schoolmate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;

public class SelectOptions extends AppCompatActivity {
    private static final String TAG = SelectOptions.class.getSimpleName();
    StudentInfo studentInfo;
    SelectOptions context;
    Bundle sendBundle;
    /**
     * Set true just before leaving for another screen and false when the user goes back.
     */
    boolean forward;
    Utility utility;
    File mediaStorageDir;
    File bigClientLogoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_select);

        context = this;
        utility = new Utility();
        // Every label below reads from this object, so a missing extra leaves it null and the
        // first getter call throws.
        studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", studentInfo);
        TextView scName = findViewById(R.id.os_sch_name);
        TextView scDate = findViewById(R.id.os_date);
        scDate.setText("Today is : " + Utility.getDateUK() + " ");
        TextView scStud = findViewById(R.id.os_stud_name);
        TextView scClass = findViewById(R.id.os_class_sec);
        TextView currLocField = findViewById(R.id.os_curr_loc);
        scName.setText(studentInfo.getSchool_name());
        scStud.setText("Name: " + studentInfo.getStud_name() + " (" + studentInfo.getStud_id() + ")");
        scClass.setText("Class: " + studentInfo.getClass_sec());
        currLocField.setText("Currently in " + studentInfo.getCurr_loc());

        createListeners();

        // The service gets the same bundle, so it receives the student details too. The running
        // check means no second start request is sent while the service is already running.
        if (!new Utility().isMyServiceRunning(MsgNotificationService.class,getApplicationContext())) {
            Intent svc = new Intent(context, MsgNotificationService.class);
            svc.putExtras(sendBundle);
            startService(svc);
        }

        //Initialize the directory for Client logo files
        mediaStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "_LOGO");
        // The logo is read from Documents/_LOGO/big_logo.png under the app's external files
        // folder; when that file is absent, the layout's own image stays.
        bigClientLogoFile = new File(mediaStorageDir.getPath() + File.separator + "big_logo.png");
        if (bigClientLogoFile.exists())
            ((ImageView) findViewById(R.id.os_client_logo)).setImageBitmap(utility.getBitmapFromFile(bigClientLogoFile));
    }

    /**
     * Any exception while looking up the icons or attaching listeners is shown in a dialog instead
     * of closing the screen.
     */
    private void createListeners(){
        try{
            ShapeableImageView imgFee = findViewById(R.id.os_btn_fee);
            ShapeableImageView imgExam = findViewById(R.id.os_btn_examinfo);
            ShapeableImageView imgAssignment = findViewById(R.id.os_btn_assignment);
            ShapeableImageView imgMsg = findViewById(R.id.os_btn_msg);
            ShapeableImageView imgTrack = findViewById(R.id.os_btn_track);
            ShapeableImageView imgProfile = findViewById(R.id.os_btn_profile);
            ShapeableImageView imgPwd = findViewById(R.id.os_btn_pwd);
            ShapeableImageView imgBack = findViewById(R.id.os_btn_back);
            ShapeableImageView imgEvents = findViewById(R.id.os_btn_events);

            // Every menu handler follows one pattern: check the connection, copy sendBundle into
            // the intent, set forward, start the target and finish. Without a connection the check
            // shows a dialog and the click does nothing else.
            imgEvents.setOnClickListener(view ->{
                if (isInternetPresent()) {
                    Intent next = new Intent(context, EventInfo.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            imgAssignment.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent assignments = new Intent(context, uploadAssignments.class);
                    assignments.putExtras(sendBundle);
                    forward = true;
                    startActivity(assignments);
                    finish();
                }
            });

            imgFee.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent invoice = new Intent(context, FeePayment.class);
                    invoice.putExtras(sendBundle);
                    forward = true;
                    startActivity(invoice);
                    finish();
                }
            });

            imgExam.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent next = new Intent(context, ExamInfo.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            imgMsg.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent next = new Intent(context, Messages.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            imgTrack.setOnClickListener(view -> {
                if (isInternetPresent()) {
                    Intent next = new Intent(context, MapView.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            imgProfile.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent next = new Intent(context, MyProfile.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            imgPwd.setOnClickListener(view -> {

                if (isInternetPresent()) {
                    Intent next = new Intent(context, ChangePwd.class);
                    next.putExtras(sendBundle);
                    forward = true;
                    startActivity(next);
                    finish();
                }
            });

            // No internet check here, since this only shows the log-out dialog.
            imgBack.setOnClickListener(view -> {
                forward = false;
                goback();
            });

            // No reference to these listeners is kept here, so whatever they do to each button is
            // set up in their constructor.
            new ButtonTouchListener(context, imgAssignment);
            new ButtonTouchListener(context, imgFee);
            new ButtonTouchListener(context, imgExam);
            new ButtonTouchListener(context, imgMsg);
            new ButtonTouchListener(context, imgTrack);
            new ButtonTouchListener(context, imgProfile);
            new ButtonTouchListener(context, imgPwd);
            new ButtonTouchListener(context, imgEvents);
            new ButtonTouchListener(context, imgBack);
        }catch(Exception e){
            new CustomDialog(context, null, e.toString(), false, false, false, context).show();
        }
    }

    /**
     * Returns whether Utility reports an active connection. On false it also shows a dialog asking
     * the user to enable internet, so callers only need to skip their action.
     */
    private boolean isInternetPresent(){
        if(!utility.isInternetActive(this.context)){
            new CustomDialog(context, null, "Please enable Internet Connection", false, false, false, context).show();
            return false;
        }else
            return true;
    }

    /**
     * The system back key leads to the same confirmation as the back icon, instead of closing the
     * activity.
     */
    @Override
    public void onBackPressed(){
        forward = false;
        goback();
    }

    @Override
    protected void onStart(){
        super.onStart();
        // When MainActivity is not marked as running, this screen closes itself as soon as it
        // becomes visible.
        if(!MainActivity.is_running)
            finish();
    }

    @Override
    protected void onStop(){
        Log.i (TAG, "Activity stopped");
        super.onStop();
    }

    private void goback(){
        // The confirmation dialog is given MainActivity as its target class; what happens on
        // confirm or cancel is decided inside CustomDialog.
        new CustomDialog(context, MainActivity.class, "Are you sure you want to log out and exit the app?", true, true, false, context).show();
    }

    /**
     * Opens the URL stored in this view's tag in a browsable app. The tag must be a String, and if
     * no app can handle the URL, startActivity throws.
     */
    public void openBrowser(View view) {
        String url = (String) view.getTag();

        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(Uri.parse(url));

        startActivity(viewIntent);
    }


}
