/*
 * The login screen: it checks the username and password against the server and opens SelectOptions
 * with the returned student details. The static is_running flag is shared with other screens. It
 * is set when this screen is built and cleared only by end(), so other activities can close once
 * the user has left, and a fresh launch while it is set just says "Welcome back!" and closes. The
 * username, but never the password, is stored in private preferences on stop and on exit, and
 * restored on start. A client logo is cached as PNG files in the app's external Documents folder
 * and shown when present.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate when the login screen is built, and cleared only in end(); a successful
     * login leaves it true, which FeePayment.onStart depends on.
     */
    public static boolean is_running = false;
    MainActivity context;
    ProgressDialog mProgressDialog;
    private final Utility utility = new Utility();
    private EditText et_username, et_password;
    private ImageView pwdImageView;
    private String username, password;
    Handler handler;
    ExecutorService executor;
    File mediaStorageDir, bigClientLogoFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A login screen recreated after rotation keeps its place.
        if (!is_running || savedInstanceState != null) {
            // The else branch runs only on a fresh launch while the flag is still set, e.g. when
            // the app is reopened after a login.
            setContentView(R.layout.activity_main);
		
			context = this;
			
            //Creating a single background thread executor and a main thread handler
            executor = Executors.newSingleThreadExecutor();
            handler = new Handler(Looper.getMainLooper());

            et_username = findViewById(R.id.et_regid);
            et_password = findViewById(R.id.et_password);
            pwdImageView = findViewById(R.id.pwd_eye);
            //Verify if the Client Logo is available
            mediaStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "_LOGO");
            // The logo lives under the app-specific external Documents directory in "_LOGO"; it is
            // created after the first successful login if it is missing.
            bigClientLogoFile = new File(mediaStorageDir.getPath() + File.separator + "big_logo.png");
            if (bigClientLogoFile.exists()) {
                ((ImageView) findViewById(R.id.client_logo)).setImageBitmap(utility.getBitmapFromFile(bigClientLogoFile));
            }
            //Setting listeners
            setListeners();
            // The flag is set only after the listeners are in place, and the notification
            // service's exit flag is reset with it.
            is_running = true;
            MsgNotificationService.app_exited = false;
        } else {
            Toast.makeText(this, "Welcome back!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Shows the dialog itself when there is no connection, so callers only need to check the
     * result.
     */
    private boolean isInternet() {
        if (!utility.isInternetActive(this.context)) {
            new CustomDialog(this.context, null, "Please enable Internet Connection", false, false, false, this.context).show();
            return false;
        }
        return true;
    }

    /**
     * Assigning listeners for all the views and controls
     */
    private void setListeners() {
        try {
            ShapeableImageView iv_login, iv_logout;

            iv_login = findViewById(R.id.loginButton);
            iv_logout = findViewById(R.id.logoutButton);

            iv_login.setOnClickListener(view -> {
                if (isInternet()) {
                    username = et_username.getText().toString();
                    password = et_password.getText().toString();
                    // Both fields must be non-empty before any request is sent.
                    if (!username.isEmpty() && !password.isEmpty()) {
                        verifyAppUser(username, password);
                    } else {
                        new CustomDialog(this.context, null, "Please enter username and password", false, false, false, this.context).show();
                    }
                }
            });
            iv_logout.setOnClickListener(view -> end());

            //Setting the Button on touch listeners
            new ButtonTouchListener(context, iv_login);
            new ButtonTouchListener(context, iv_logout);
            //Toggling password visibility

            pwdImageView.setOnClickListener(view -> {
                new Utility().ShowHidePwd(pwdImageView, et_password);
            });
        } catch (Exception error) {
            new CustomDialog(context, null, error.toString(), false, false, true, context).show();
        }
    }

    /**
     * Saves the username field, not the text box, so it holds the last loaded or last submitted
     * value; commit writes it synchronously.
     */
    protected void SavePreferences() {
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", username);

        editor.commit();
    }

    /**
     * Uses the current text box value as the default, so on first use whatever is typed stays in
     * place.
     */
    protected void LoadPreferences() {
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        String usercode = sharedPreferences.getString("username", et_username.getText().toString());
        et_username.setText(usercode);
        username = usercode;
    }

    /**
     * Verifies for a proper app user
     *
     * @param username User given username input value
     * @param password User given password input value
     */
    private void verifyAppUser(final String username, final String password) {
        TaskRunner taskRunner = new TaskRunner();
        // Uri.encode stops characters such as "&" or "=" in the credentials from splitting into
        // extra form fields; as a POST, the query travels in the body.
        String url = context.getString(R.string.verifyAppUser) + "?q1=" + Uri.encode(username) + "&q2=" + Uri.encode(password) + "&flag=VS";
        // Get the progressbar dialog
        mProgressDialog = Utility.getProgressDialog(new SpannableString("Logging in. Please wait..."), context);
        mProgressDialog.show();

        // Logins an app user
        taskRunner.executeAsync(new LongRunningTask("POST", url, context), (data) -> {
            try {
                String result = (String) data;
                // The response must be a single JSON object; anything else throws, and the catch
                // block shows the exception text.
                JSONObject jsonObj = new JSONObject(result);

                // With STATUS OK, VERIFIED values FALSE, USEND and CSEND each show a message; any
                // other value counts as a successful login.
                if (jsonObj.getString("STATUS").equalsIgnoreCase("OK")) {    //Connection to the server is good.
                    if (jsonObj.getString("VERIFIED").equalsIgnoreCase("FALSE")) {
                        mProgressDialog.dismiss();
                        new CustomDialog(context, null, "Invalid username or password.", false, false, false, context).show();
                    } else if (jsonObj.getString("VERIFIED").equalsIgnoreCase("USEND")) {
                        mProgressDialog.dismiss();
                        new CustomDialog(context, null, "Your Subscription ended. Please contact the school", false, false, false, context).show();
                    } else if (jsonObj.getString("VERIFIED").equalsIgnoreCase("CSEND")) {
                        new CustomDialog(context, null, "Subscription ended. Please contact the school", false, false, false, context).show();
                        mProgressDialog.dismiss();
                    } else {
                        invokeSelectOptions(jsonObj);
                    }
                } else if (jsonObj.getString("STATUS").equalsIgnoreCase("ERROR")) {
                    mProgressDialog.dismiss();
                    new CustomDialog(context, null, jsonObj.getString("MESSAGE"), false, false, true, context).show();
                }
                // This also covers a STATUS that is neither OK nor ERROR, which otherwise leaves
                // the dialog up with no message.
                mProgressDialog.dismiss();

            } catch (Exception error) {
                mProgressDialog.dismiss();
                new CustomDialog(context, null, error.toString(), false, false, true, context).show();
            }
        });


    }

    /**
     * Invokes SelectOptions Activity if the user authentication is successful
     *
     * @param jsonObject User details in JSON.
     */
    private void invokeSelectOptions(JSONObject jsonObject) {
        try {
            // getString throws JSONException for any missing key, so a partial response ends in
            // the error dialog and not in navigation.
            StudentInfo studentInfo = new StudentInfo(
                    this.username,
                    this.password,
                    jsonObject.getString("CLIENT_ID"),
                    jsonObject.getString("SCHOOL_NAME"),
                    jsonObject.getString("STUDID"),
                    jsonObject.getString("STUDNAME"),
                    jsonObject.getString("CLASSKEY"),
                    jsonObject.getString("CLASSSEC"),
                    jsonObject.getString("CURRLOC"),
                    jsonObject.getString("BUS_NO"),
                    jsonObject.getString("COMMUTE_TYPE"),
                    jsonObject.getString("S_IMAGE"),
                    jsonObject.getString("EMAIL_ID"),
                    jsonObject.getString("MOBILE_NO"));

            //Getting the Icon logo to be set towards various Activity/Fragments
            File smallClientLogoFile = new File(mediaStorageDir.getPath() + File.separator + "small_logo.png");
            // Both files come from the single CLIENT_LOGO_BIG string and are recreated if either
            // one is missing.
            if (!bigClientLogoFile.exists() || !smallClientLogoFile.exists()) {   //If either logo does not exist
                if (utility.createLogoFromBase64(jsonObject.getString("CLIENT_LOGO_BIG"), mediaStorageDir, bigClientLogoFile, smallClientLogoFile)) {
                    ((ImageView) findViewById(R.id.client_logo)).setImageBitmap(utility.getBitmapFromFile(bigClientLogoFile));
                }
            }

            //User exists. Switch to next Activity for navigation
            Bundle sendBundle = new Bundle();
            sendBundle.putParcelable("STUDENTINFO", studentInfo);


            Intent intent = new Intent(context, SelectOptions.class);
            intent.putExtras(sendBundle);
            // The progress dialog is dismissed before this activity finishes, so it is not left
            // attached to a closing window.
            mProgressDialog.dismiss();
            startActivity(intent);
            finish();
        } catch (Exception error) {
            new CustomDialog(context, null, error.toString(), false, false, true, context).show();
        }

    }

    /**
     * Restores the saved username every time the screen becomes visible, replacing whatever the
     * text box held.
     */
    protected void onStart() {
        super.onStart();
        LoadPreferences();
    }

    /**
     * Saves the username every time the screen stops, including after a successful login.
     */
    protected void onStop() {
        Log.i(TAG, "Activity stopped");
        super.onStop();
        SavePreferences();
    }

    @Override
    public void onBackPressed() {
        end(); //Saving preference data - username
    }

    /**
     * Clearing is_running here is what makes screens that check it close when they next start.
     */
    private void end() {
        SavePreferences(); //Saving preference data - username
        is_running = false;
        finish();
    }
}
