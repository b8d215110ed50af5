/*
 * Screen for a student to change their password. onCreate fills the header from the StudentInfo
 * extra, wires show/hide toggles on the three password fields and attaches a
 * ChangePwdClickListener built from those fields. changePassword validates the three entries; if
 * they pass, changePwd sends them through TaskRunner and shows the server's message in a
 * CustomDialog. Back navigation returns to SelectOptions with the same student bundle.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONArray;

public class ChangePwd extends AppCompatActivity {

    Bundle sendBundle;
    ChangePwd context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd);
        context=this;
        StudentInfo studentInfo=getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle=new Bundle(); sendBundle.putParcelable("STUDENTINFO", studentInfo);

        TextView cp_page_title = findViewById(R.id.cp_page_title);
        TextView cp_sch_name = findViewById(R.id.cp_sch_name);
        TextView cp_date = findViewById(R.id.cp_date);
        cp_date.setText(("Today is : ").concat(Utility.getDateUK()).concat(" "));
        TextView cp_stud_name = findViewById(R.id.cp_stud_name);
        TextView cp_class_sec = findViewById(R.id.cp_class_sec);

        TextView cp_old_pwd_caption = findViewById(R.id.cp_old_pwd_caption);
        TextView cp_new_pwd_caption1 = findViewById(R.id.cp_new_pwd_caption1);
        TextView cp_new_pwd_caption2 = findViewById(R.id.cp_new_pwd_caption2);

        ImageView cp_old_pwd_eye = findViewById(R.id.cp_old_pwd_eye);
        ImageView cp_new_pwd1_eye = findViewById(R.id.cp_new_pwd1_eye);
        ImageView cp_new_pwd2_eye = findViewById(R.id.cp_new_pwd2_eye);

        cp_old_pwd_caption.setText("Enter old pwd: ");
        cp_new_pwd_caption1.setText("Enter new pwd: ");
        cp_new_pwd_caption2.setText("Re-Enter new pwd: ");

        EditText cp_old_pwd_et = findViewById(R.id.cp_old_pwd_et);
        EditText cp_new_pwd_et_1 = findViewById(R.id.cp_new_pwd_et_1);
        EditText cp_new_pwd_et_2 = findViewById(R.id.cp_new_pwd_et_2);

        // Each eye icon toggles masking on its own field only, using a new Utility for each click.
        cp_old_pwd_eye.setOnClickListener(v -> {
            new Utility().ShowHidePwd(cp_old_pwd_eye, cp_old_pwd_et);
        });
        cp_new_pwd1_eye.setOnClickListener(v -> {
            new Utility().ShowHidePwd(cp_new_pwd1_eye, cp_new_pwd_et_1);
        });
        cp_new_pwd2_eye.setOnClickListener(v -> {
            new Utility().ShowHidePwd(cp_new_pwd2_eye, cp_new_pwd_et_2);
        });

        ShapeableImageView cp_btn_back=findViewById(R.id.cp_btn_back);
        ShapeableImageView cp_btn_change_pwd=findViewById(R.id.cp_btn_change_pwd);
        cp_btn_change_pwd.setOnClickListener(new ChangePwdClickListener(this, cp_old_pwd_et, cp_new_pwd_et_1, cp_new_pwd_et_2, studentInfo));
        cp_btn_back.setOnClickListener(v -> {
            goback();
        });
        new ButtonTouchListener(ChangePwd.this, cp_btn_change_pwd);
        new ButtonTouchListener(ChangePwd.this, cp_btn_back);

        cp_page_title.setText("Change Password");
        cp_sch_name.setText(studentInfo.getSchool_name());
        cp_stud_name.setText("Name: "+ studentInfo.getStud_name()+" ("+ studentInfo.getStud_id()+")");
        cp_class_sec.setText("Class: "+ studentInfo.getClass_sec());

    }

    /**
     * Checks run in order: any empty field first, then a mismatch between the two new entries, and
     * only when both pass is the server called. For example, old "a", new "b" and re-entry "c"
     * gives the mismatch dialog. The old password is not checked here; the server judges it.
     */
    public void changePassword(EditText cp_old_pwd_et, EditText cp_new_pwd_et_1, EditText cp_new_pwd_et_2, StudentInfo studentInfo, View v) {
        String old_pwd=cp_old_pwd_et.getText().toString(),
                new_pwd=cp_new_pwd_et_1.getText().toString(),
                re_pwd=cp_new_pwd_et_2.getText().toString();
        if(old_pwd.isEmpty() || new_pwd.isEmpty() || re_pwd.isEmpty()){
            new CustomDialog(context, null,
                    "Please enter password to change.", false, false, false, context).show();
        } else if(!new_pwd.equals(re_pwd)){
            new CustomDialog(context, null,
                    "Entered new password does not match. Please re-enter", false, false, false, context).show();
        } else {
            changePwd(studentInfo.getStud_id(), old_pwd, new_pwd, studentInfo.getClient_id());
        }
    }

    private void changePwd(final String stud_id, final String old_pwd, final String new_pwd, final String client_id) {
        TaskRunner taskRunner = new TaskRunner();
        // All values travel in the query string, each URL-encoded, with user_flag=S and flag=UPWD
        // fixed. The base is the getAppData string resource alone.
        String url= context.getString(R.string.getAppData) +
                "?q1="+Uri.encode(stud_id)+"&q2="+Uri.encode(old_pwd)+"&q3="+Uri.encode(new_pwd)+
                "&id="+Uri.encode(client_id)+
                "&user_flag=S&flag=UPWD";

        SpannableString spannableString = new SpannableString("Updating password. Please wait...");
        // The progress dialog stays up until the callback dismisses it, which it does on every
        // path: a message, an empty reply or an exception.
        ProgressDialog pd = Utility.getProgressDialog(spannableString, context);
        pd.show();

        // The result is cast to String and parsed as a JSON array, so a reply that is not an array
        // ends in the catch block.
        taskRunner.executeAsync(new LongRunningTask("POST", url, context), result -> {
            try {
                String jsonresponse = (String) result;
                JSONArray jArray= new JSONArray(jsonresponse);

                if(jArray.length()>0) {
                    String status = jArray.getJSONObject(0).getString("STATUS");
                    pd.dismiss();
                    // When the first object's STATUS is "ARRAY", the message is read from the
                    // second object, otherwise from the first. For example,
                    // [{"STATUS":"ARRAY"},{"MESSAGE":"x"}] shows x.
                    if(status.equals("ARRAY")){
                        new CustomDialog(context, null,
                                jArray.getJSONObject(1).getString("MESSAGE"),
                                false, false, false,
                                context).show();
                    } else {
                        new CustomDialog(context, null,
                                jArray.getJSONObject(0).getString("MESSAGE"),
                                false, false, false,
                                context).show();
                    }
                } else {
                    // An empty array is treated as a failure. Here and in the catch block, the
                    // last CustomDialog flag is true, unlike in the validation and server-message
                    // dialogs.
                    pd.dismiss();
                    new CustomDialog(context, null,
                            "Error occurred while changing password. Please logout and retry", false, false, true,
                            context).show();
                }
            } catch(Exception e){
                // Any exception, such as a missing STATUS or MESSAGE key or a failed cast, shows
                // its text in the dialog.
                pd.dismiss();
                new CustomDialog(context, null,
                        e.toString(), false, false, true,
                        context).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes this screen when MainActivity's static is_running flag is false.
        if(!MainActivity.is_running){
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

    private void goback() {
        Intent i=new Intent(context, SelectOptions.class);
        i.putExtras(sendBundle);
        startActivity(i);
        // finish drops this screen, so backing out of SelectOptions does not return here.
        finish();
    }

    /**
     * Click handler that opens the URL stored in the clicked view's tag in an external browser.
     */
    public void openBrowser(View v){
        String url=(String) v.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
