/*
 * Groups stateless Android helpers: a network check, alert and progress dialogs, conversions
 * between dd-MM-yyyy and yyyy-MM-dd date strings, a running-service check, the last-read message
 * id kept as text in Documents/LRMID/lsm.info, Base64 image decoding, a two-size logo cache and a
 * password visibility toggle. writeMsgIdToFile and readLastReadMsgIdFromFile build the same path,
 * and a read on a missing directory seeds the file through the writer. Logo creation runs
 * createLogoFromBase64, then createLogoFiles, which writes the decoded big logo with
 * writeBase64ToFile, reads it back through getBitmapFromFile, scales it and saves the small copy
 * with writeBitmapToFile.
 */
package com.syvitec.schoolmate;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Has no fields, so any new Utility() behaves the same and calls share no state.
 */
public class Utility {

    /**
     * Checks that a transport is present on the active network (API 23 and up) or that the older
     * NetworkInfo reports connected; it does not test whether any server is reachable.
     */
    public boolean isInternetActive(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Use new API for Android M and above
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) return false;
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
            } else {
                // Use deprecated API for older Android versions
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return (activeNetwork != null && activeNetwork.isConnected());
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException without network-state permission, is
            // reported as offline instead of being thrown.
            return false;
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must press OK, whose
     * handler does nothing beyond closing it; icon_id is a drawable resource id.
     */
    public void showMessageDialog(String msg, String title, int icon_id, Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg)
                .setTitle(title)
                .setIcon(icon_id)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                });

        AlertDialog msg_popup = alertDialog.create();
        msg_popup.show();
    }

    // shows a message on progress dialog
    @SuppressWarnings("deprecation")
    static public ProgressDialog getProgressDialog(SpannableString msg, Context context) {
        SpannableString title = new SpannableString("Processing");
        title.setSpan(new RelativeSizeSpan(1.5f), 0, title.length(), 0);
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_google_signin_btn_text_dark)), 0, title.length(), 0);

        msg.setSpan(new RelativeSizeSpan(1.1f), 0, msg.length(), 0);
        msg.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.darkblue)), 0, msg.length(), 0);

        ProgressDialog PD =
                new ProgressDialog(context, R.style.ProgressDialogStyle);
        PD.setTitle(title);
        PD.setMessage(msg);
        return PD;
    }

    // deletes the file passed
    static public void delete_file(String filepath) {
        // Nothing happens when the path does not exist.
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String getDateUK() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        return formatter.format(date);
    }

    // gets the entered date and converts into UK format
    public static String getUKFormatDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date_formatted = formatter.parse(date);

        SimpleDateFormat OK_FORMAT = new SimpleDateFormat("dd-MM-yyyy");
        return OK_FORMAT.format(date_formatted);
    }

    // gets the entered date and converts into sql format
    public static String getSQLDateFormatDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date_formatted = formatter.parse(date);

        SimpleDateFormat OK_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
        return OK_FORMAT.format(date_formatted);
    }

    /**
     * Calendar carries the added days across month and year ends, and a negative count moves
     * backwards; the result uses the device's default time zone.
     */
    public static String getDateAfterDays(int days) throws ParseException {
        SimpleDateFormat OK_FORMAT = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return OK_FORMAT.format(c.getTime());
    }

    /**
     * Matches the fully qualified class name against each running service's component class; from
     * Android O getRunningServices lists only the caller's own services.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores msg_id as the whole content of lsm.info, replacing any earlier value because the
     * writer is opened without append.
     */
    public boolean writeMsgIdToFile(Context context, String msg_id) {

        boolean isFileCreated = false;
        try {
            // readLastReadMsgIdFromFile builds this same path, so both must change together.
            File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "LRMID");
            if (!storageDir.exists()) {
                if (storageDir.mkdirs()) {
                    // Path to save the last message id
                    File LAST_MSG_ID_FILE_PATH = new File(storageDir.getPath() + File.separator + "lsm.info");
                    // createNewFile returns false when the file already exists, and then nothing
                    // is written on this branch.
                    if (LAST_MSG_ID_FILE_PATH.createNewFile()) {
                        FileWriter fileWriter = new FileWriter(LAST_MSG_ID_FILE_PATH, false);
                        fileWriter.write(msg_id);
                        fileWriter.flush();
                        fileWriter.close();
                        isFileCreated = true;
                        Log.d("In writeMsgIdToFile: ", "File created successfully");
                    }
                } else {
                    Log.d("In writeMsgIdToFile: ", "Failed to create directory");
                }
            } else {
                // The directory exists, so FileWriter creates lsm.info or truncates it directly.
                File LAST_MSG_ID_FILE_PATH = new File(storageDir.getPath() + File.separator + "lsm.info");
                FileWriter fileWriter = new FileWriter(LAST_MSG_ID_FILE_PATH, false);
                fileWriter.write(msg_id);
                fileWriter.flush();
                fileWriter.close();
                Log.d("In writeMsgIdToFile: ", "Last MsgId Saved: " + msg_id);
            }

        } catch (IOException e) {
            // Write failures are logged and never thrown to the caller.
            Log.d("Error in writeMsgIdToFile: ", e.toString());
            e.printStackTrace();
        }
        return isFileCreated;
    }

    // Convert bitmap base 64 image (string) back to bitmap
    public Bitmap getBitmapFromBase64(String Base64Img) {
        if (Base64Img != null) {
            // The result is null when the decoded bytes are not a supported image.
            byte[] decodedByte = Base64.decode(Base64Img, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        } else {
            return null;
        }

    }

    // Convert file path which contains image to a bitmap and then create a bitmap
    public Bitmap getBitmapFromFile(File logo_file) {
        if (logo_file.exists()) {
            return BitmapFactory.decodeFile(logo_file.getAbsolutePath());
        }
        return null;
    }

    // Create a bigger and a smaller version of the same logo, base64 image.
    public boolean createLogoFromBase64(final String base64Img, final File big_logo_dir,
                                        final File big_logo_file_name_path,
                                        final File small_logo_file_name_path) {
        boolean isLogoCreate = false;
        try {
            // Work is needed when the directory or either logo is missing: with the directory and
            // big logo present but the small one absent, the flag first becomes false and is then
            // set back to true.
            boolean shouldCreateLogo = true;
            if (big_logo_dir.exists()) {
                shouldCreateLogo = !big_logo_file_name_path.exists();
                if (!small_logo_file_name_path.exists()) {
                    shouldCreateLogo = true;
                }
            } else {
                shouldCreateLogo = true;
            }

            if (shouldCreateLogo) {
                // The directory must exist before createLogoFiles writes into it, so a failed
                // mkdirs returns false straight away.
                if (!big_logo_dir.exists()) {
                    if (!big_logo_dir.mkdirs()) {
                        Log.d("In createLogoFromBase64: ", "Failed to create _LOGO directory");
                        return false;
                    }
                }

                // Now we shall create a big logo and a small logo and store it.
                isLogoCreate = createLogoFiles(big_logo_file_name_path, small_logo_file_name_path, base64Img);
                if (isLogoCreate) {
                    Log.d("In createLogoFromBase64: ", "SUCCESS: big and small logo created");
                } else
                    Log.d("In createLogoFromBase64: ", "FAILURE: Failed to create big and small logo created");

            }

        } catch (IOException e) {
            Log.d("Error in createLogoFromBase64: ", e.toString());
            e.printStackTrace();
        }
        return isLogoCreate;
    }

    // Create a bigger and a smaller version of the same logo, base64 image.
    private boolean createLogoFiles(final File big_logo_file_name_path, final File small_logo_file_name_path,
                                    final String Base64Img) throws IOException {
        // The big logo is written first because the small one is made by decoding that file from
        // disk; files that already exist are left as they are, so a rerun only fills in what is
        // missing.
        try {
            // create big logo
            if (!big_logo_file_name_path.exists()) {
                if (Base64Img != null) {
                    writeBase64ToFile(Base64Img, big_logo_file_name_path);
                }
            }

            if (!small_logo_file_name_path.exists()) {
                Bitmap bm = getBitmapFromFile(big_logo_file_name_path);
                if (bm != null) {
                    // Scales to exactly 100x100 with filtering, without keeping the aspect ratio,
                    // so a non-square logo is stretched.
                    bm = Bitmap.createScaledBitmap(bm, 100, 100, true);
                    if (bm != null) {
                        writeBitmapToFile(bm, small_logo_file_name_path);
                    }
                }
            }

            // Success is judged by both files existing afterwards, whoever wrote them.
            return big_logo_file_name_path.exists() && small_logo_file_name_path.exists();

        } catch (IOException e) {
            Log.d("Error in createLogoFiles: ", e.toString());
            return false;
        }
    }

    // Method to write Base64 string img to a file.
    private void writeBase64ToFile(String Base64Img, File TargetFileNameWithFullPath) throws IOException {
        // Does nothing when the target exists or the string is null; the decoded bytes are written
        // as they are, with no check that they form an image.
        if (!TargetFileNameWithFullPath.exists() && Base64Img != null) {
            byte[] decodedByte = Base64.decode(Base64Img, Base64.DEFAULT);
            TargetFileNameWithFullPath.createNewFile();
            FileOutputStream stream = new FileOutputStream(TargetFileNameWithFullPath);
            stream.write(decodedByte);
            stream.flush();
            stream.close();

        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void writeBitmapToFile(Bitmap SourceBitmap, File TargetFileNameWithFullPath) throws IOException {
        if (!TargetFileNameWithFullPath.exists()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            SourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            TargetFileNameWithFullPath.createNewFile();
            FileOutputStream stream = new FileOutputStream(TargetFileNameWithFullPath);
            stream.write(bos.toByteArray());
            stream.flush();
            stream.close();
            // The caller's bitmap is recycled after writing and must not be drawn or used
            // afterwards.
            SourceBitmap.recycle();
        }
    }


    /**
     * Returns the integer stored in lsm.info, or -1 when the directory was missing (the file is
     * then seeded with "-1") or when reading failed before any character was read.
     */
    public int readLastReadMsgIdFromFile(Context context) {
        String lastMsgId = "";
        int msgId = -1;
        try {
            File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "LRMID");
            if (!storageDir.exists()) {
                Log.d("In readLastReadMsgIdFromFile: ", "No file exists. Trying to create..");
                if (this.writeMsgIdToFile(context, "-1"))
                    Log.d("In readLastReadMsgIdFromFile: ", "Created successfully..");

            } else {
                File LAST_MSG_ID_FILE_PATH = new File(storageDir.getPath() + File.separator + "lsm.info");
                FileReader fileReader = new FileReader(LAST_MSG_ID_FILE_PATH);
                //now read one character at a time.
                int i;
                // read() returns one character per call and -1 at end of file, so the loop
                // collects the whole content.
                do {
                    i = fileReader.read();
                    if (i != -1) {
                        lastMsgId += (char) i;
                    }
                } while (i != -1);

                fileReader.close();
                Log.d("In readLastReadMsgIdFromFile: ", "Last MsgId Read: " + lastMsgId);
            }
        } catch (IOException e) {
            Log.d("Error in readLastReadMsgIdFromFile: ", e.toString());
            e.printStackTrace();
        }
        // The content must be a bare integer such as "42", the form writeMsgIdToFile stores.
        if (!lastMsgId.isEmpty())
            msgId = Integer.parseInt(lastMsgId);

        return msgId;
    }

    /**
     * Chooses by the current transformation: masked text is shown as plain with the eye_closed
     * icon, otherwise it is masked with the eye_open icon; view must be an ImageView for the cast
     * to work.
     */
    public void ShowHidePwd(View view, EditText et_pwd) {
        if (et_pwd.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ((ImageView) (view)).setImageResource(R.mipmap.eye_closed);

            //Show Password
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            ((ImageView) (view)).setImageResource(R.mipmap.eye_open);

            //Hide Password
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
