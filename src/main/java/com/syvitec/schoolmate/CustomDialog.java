/*
 * Shows a modal message box over an activity, with the constructor flags choosing its icon, its
 * buttons and what Yes does. When confirm_flag is set, the box asks a question with Yes and No;
 * otherwise it shows a single OK button with an info or error icon. When exit_check is also set,
 * Yes runs an exit sequence. That sequence sets static flags that other screens read, starts
 * target_activity_class and finishes source_activity. Every click dismisses the box.
 */
package com.syvitec.schoolmate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private final Activity source_activity;
    private final Context context;

    private final Class target_activity_class;
    private final String msg;
    /**
     * exit_check is only read when confirm_flag is true, and error_flag only when confirm_flag is
     * false.
     */
    private final boolean exit_check, confirm_flag, error_flag;

    public CustomDialog(Activity source_activity, Class target_activity_class, String msg, boolean exit_check, boolean confirm_flag, boolean error_flag, Context context) {
        super(source_activity);
        this.source_activity = source_activity;
        this.target_activity_class = target_activity_class;
        this.context = context;
        this.msg = msg;
        this.exit_check = exit_check;
        this.confirm_flag = confirm_flag;
        this.error_flag = error_flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        Button yes, no;
        TextView message;
        ImageView img;
        yes = findViewById(R.id.cd_btn_yes);
        no = findViewById(R.id.cd_btn_no);
        message = findViewById(R.id.cd_msg_txt);
        img = findViewById(R.id.cd_img);
        message.setText(msg);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        if (confirm_flag)
            img.setImageResource(R.drawable.ic_ques);
        else {
            if (!error_flag)
                img.setImageResource(R.drawable.ic_info);
            else
                img.setImageResource(R.drawable.ic_error);
            // In non-confirm mode the box offers just one button, so No is removed from the layout
            // and Yes is relabelled as the acknowledgement.
            no.setVisibility(View.GONE);
            yes.setText("OK");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_btn_yes:
                if (confirm_flag) {
                    if (exit_check) {
                        // The exit path shows a progress dialog and marks the app as exited for
                        // the notification service. It then starts the target with CLEAR_TOP, so
                        // activities above an existing instance in the task are removed, and
                        // finishes the calling activity.
                        ProgressDialog progressDialog = Utility.getProgressDialog(new SpannableString("Exiting. Please wait..."), context);
                        progressDialog.show();
                        MsgNotificationService.app_exited = true; // notification message exit
                        Intent i = new Intent(context, target_activity_class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // EventInfo.onStart finishes itself when it sees this flag false, so
                        // screens reopened later close instead of showing.
                        MainActivity.is_running = false;
                        context.startActivity(i);
                        source_activity.finish();
                        progressDialog.dismiss();
                    } else
                        this.dismiss();
                } else
                    this.dismiss();
                break;

            case R.id.cd_btn_no:
                this.dismiss();
                break;

        }
        // Whichever branch ran, the click ends by dismissing the box.
        this.dismiss();
    }
}
