/*
 * Lets a student attach up to ten cropped photos and submit them as one class assignment picked
 * from a spinner, and also open that assignment's PDF. onCreate fills the list with ten empty
 * rows, asks the server for the class's assignment list to fill the spinner, and builds the
 * Retrofit upload service. A row's capture button calls selectImage, which launches the camera or
 * the gallery. The chosen image then goes through a crop screen, and the cropped file lands back
 * in the same row. The three launches share one result launcher, so SELECTION_FLAG, position and
 * photoFile carry state between a launch and its result. Upload gathers the file paths of filled
 * rows, sends them as multipart form data, and clears the rows only when the server answers
 * SUCCESS.
 */
package com.syvitec.schoolmate;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class uploadAssignments  extends AppCompatActivity  {
    private static final String TAG = "uploadAssignments";
    /**
     * Marks which launch is waiting for a result: 'C' for camera, 'G' for gallery, 'X' for crop,
     * and ' ' after the user cancels the dialog. onActivityResult depends on it because all three
     * launches go through the same launcher.
     */
    private char SELECTION_FLAG;
    /**
     * Used here only as the request code for the storage permission request; picked images come
     * back through the launcher, not through this code.
     */
    private static final int RESULT_SELECT_IMAGE = 100;
    /**
     * Used only as the request code for the camera permission request.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1034;
    ProgressDialog mProgressDialog;
    /**
     * Holds this activity itself, typed as the concrete class, so that findViewById,
     * requestPermissions and the adapter's cast all work on it.
     */
    uploadAssignments context;
    /**
     * Carries the student info back to the options screen in goback.
     */
    Bundle sendBundle;
    /**
     * Set once per onCreate from the current time in milliseconds. Every camera capture during one
     * visit therefore targets the same file, and each new photo overwrites the previous one.
     */
    private String photoFileName;
    /**
     * Set in selectImage just before the camera starts. onActivityResult reads it in the 'C'
     * branch, because the camera writes to this file instead of returning data.
     */
    File photoFile;
    StudentInfo studentInfo;
    /**
     * Index of the row that the next cropped image goes into. selectImage sets it and the crop
     * result reads it.
     */
    private int position = 0;
    private uploadAssignmentImageAdapter assignmentImageAdapter;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignments_upload);
        context = this;
        // The caller must supply the STUDENTINFO extra, because its fields are read at once for
        // the header texts below.
        studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", studentInfo);
        photoFileName = System.currentTimeMillis() + ".jpg";
        ListView listView = findViewById(R.id.au_assignment_list);
        final ArrayList<Assignments> assignmentsArrayList = new ArrayList<>();
        // Filled asynchronously by getClassAssignments. Until that fetch finishes,
        // getAssignmentKey finds nothing and returns "-1", so view and upload both report that no
        // assignment is selected.
        classAssignmentsArray = new ArrayList<>();


        final ShapeableImageView btnView = findViewById(R.id.btnViewAssgn);
        final ShapeableImageView btnUpload = findViewById(R.id.btnUploadAssignments);
        final ShapeableImageView btnBack = findViewById(R.id.btnBackuploadAssignments);
        TextView sch_name_view = findViewById(R.id.au_sch_name);
        sch_name_view.setText(studentInfo.getSchool_name());
        TextView date = findViewById(R.id.au_date);
        date.setText("Today is : ".concat(Utility.getDateUK()).concat(" "));
        TextView stud_name = findViewById(R.id.au_stud_name);
        TextView class_sec_view = findViewById(R.id.au_class_sec);
        stud_name.setText("Name: " + studentInfo.getStud_name() + " (" + studentInfo.getStud_id() + ")");
        class_sec_view.setText("Class: " + studentInfo.getClass_sec());
        btnView.setOnClickListener(view -> viewAssignment());
        btnUpload.setOnClickListener(view -> upLoadAssignments());
        btnBack.setOnClickListener(view -> goback());

        new ButtonTouchListener(context,btnView);
        new ButtonTouchListener(context,btnUpload);
        new ButtonTouchListener(context,btnBack);
        ListView assgnmentList = findViewById(R.id.au_assignment_list);
        // Ten placeholder rows set the upper limit on images per upload. haveImage false shows the
        // hint picture, and status true shows the capture button instead of the remove button.
        for (int i = 0; i < 10; i++) {
            Assignments assignment = new Assignments();
            assignment.setHaveImage(false);
            assignment.setStatus(true);
            assignmentsArrayList.add(assignment);
        }
        // The adapter is kept in a field so that onActivityResult, upLoadAssignments and
        // removeAssignmentFiles can reach the row objects.
        assgnmentList.setAdapter(assignmentImageAdapter = new uploadAssignmentImageAdapter(assignmentsArrayList, context));
        //class assignments
        getClassAssignments(classAssignmentsArray,studentInfo.getClass_sec(),studentInfo.getClient_id(), context);
        // Lenient Gson lets the String converter read a response that is not strict JSON, such as
        // an unquoted word, into the String the call expects.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The full upload address. It serves both as the Retrofit base URL and as the explicit URL
        // argument passed to uploadMultiFiles.
        website_name = getString(R.string.DOMAIN).concat(getString(R.string.uploadAssignments));
        //create HttpLoggingInterceptor that will print the body of the requests and reponses to LogCat
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and complete bodies of every request and response, which
        // includes the bytes of uploaded images.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(website_name + '/')
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        uploadService = retrofit.create(AssignmentUploadService.class);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inView = inflater.inflate(R.layout.assignments_row, null,false);
        ZoomableRelativeLayout rowLayout = (ZoomableRelativeLayout)inView ;
        rowLayout.setOnTouchListener((view, motionEvent) -> {
            rowLayout.init(inView.getContext());
            return false;
        });

        // registerForActivityResult has to be called during creation, before the activity is
        // started. The single launcher it returns serves camera, gallery and crop, and the results
        // are told apart by SELECTION_FLAG.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult);
    }//end of oncreate

    /**
     * Builds the target file as Pictures/SchoolMate/<name> under the app's external files
     * directory. If the directory cannot be created it only logs and still returns the path. If an
     * exception is thrown it shows a toast and returns null.
     */
    private File getPhotoFileUri(String photoFileName) {
        File photoFile = null;
        try {
            // Get safe storage directory for photos
            // Use `getExternalFilesDir` on Context to access package-specific directories
            // This way, we don't need to request external read/write runtime permissions
                File mediaStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SchoolMate");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d("SchoolMate", "failed to create directory");
            }

            // Return the file target for the photo based on filename
            photoFile = new File(mediaStorageDir.getPath() + File.separator + photoFileName);
        }
        catch (Exception ex)
        {
            Toast.makeText(context,ex.toString(), Toast.LENGTH_SHORT).show();
        }
        return photoFile;
    }
    /**
     * Only RESULT_OK is acted on, so a cancelled camera, gallery or crop leaves the row as it was.
     * Camera and gallery results both lead to the crop screen, and the crop result fills the row.
     * A successful capture therefore passes through here twice, first as 'C' or 'G' and then as
     * 'X'.
     */
    private void onActivityResult(ActivityResult result) {

            if(result.getResultCode() == RESULT_OK)
        {
            Intent photoIntent = result.getData();
            if(SELECTION_FLAG == 'C')
            {
                // The camera wrote its image to photoFile through EXTRA_OUTPUT, so the returned
                // intent is not read in this branch.
                StartImageAcquireAndCrop(photoFile.getAbsolutePath());
            }
            else if(SELECTION_FLAG == 'G'){
                // Without a content URI there is nothing to crop, so this activity's own result is
                // set to cancelled and no crop starts.
                if (photoIntent == null || photoIntent.getData() == null)
                {
                    setResult(RESULT_CANCELED, new Intent());
                    return;
                }
                else
                {
                    try {
                        // getPath can throw when the URI cannot be queried. The catch below turns
                        // that into a cancelled result without cropping.
                        StartImageAcquireAndCrop(getPath(photoIntent.getData()));

                    } catch (Exception e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED, new Intent());
                        return;
                    }
                }
            }
            else if(SELECTION_FLAG == 'X')
            {
                // The crop screen reports its saved file under the same "image-path" key that
                // StartImageAcquireAndCrop used to send the input. A null path leaves the row
                // unchanged.
                String croppedImagePathForDoc = photoIntent.getStringExtra("image-path");
                //Getting cropped image path and set in array
                if(croppedImagePathForDoc !=null)
                {
                    // The full bitmap is kept in the row for the preview, while the path is what
                    // upload later sends.
                    Bitmap bm = BitmapFactory.decodeFile(croppedImagePathForDoc);

                    // Uses the row saved by selectImage. For example, tapping row 3 sets position
                    // 3, and the crop result lands in row 3 even though several screens have
                    // passed in between.
                    assignmentImageAdapter.setImageInItem(position,bm,croppedImagePathForDoc);
                }
            }
        }
    }
    /* * Lets the user take a photo or pick one from the gallery for the given list position */
    public void selectImage(int lstPos) {

        // Stored before the dialog opens, because the image arrives later through the shared
        // result callback, which carries no row index.
        position = lstPos;
        final CharSequence[] items = {getString(R.string.takeAFoto), getString(R.string.chooseFromGallery),getString(R.string.dialogUserCancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.alertDialogStyle);
        builder.setTitle(getString(R.string.addFoto));
        builder.setItems(items, (dialog, item) -> {
            // Choices are matched by comparing the item text with the same string resources used
            // to build the list.
            if (items[item].equals(getString(R.string.takeAFoto))) {
                // Without camera permission this tap only requests it and returns. The user has to
                // choose "take a photo" again after granting it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.CAMERA},
                            CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoFile = getPhotoFileUri(photoFileName);
                    // The authority is the package name plus ".provider" and has to match the
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri fileProvider = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".provider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);

                    // When no app can handle image capture, nothing is launched and the dialog
                    // simply closes.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // Start the image capture intent to take photo
                        try {
                            intent.putExtra("return-data", true);
                            // The flag is set right before launching so the shared callback sends
                            // this result to the crop step.
                            SELECTION_FLAG = 'C';
                            activityResultLauncher.launch(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (items[item].equals(getString(R.string.chooseFromGallery))) {
                try {
                    // Without read permission this tap requests read and write storage access and
                    // returns without opening the picker.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RESULT_SELECT_IMAGE);
                    } else {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setType("image/*");
                        SELECTION_FLAG = 'G';
                        activityResultLauncher.launch(photoPickerIntent);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(),
                            Toast.LENGTH_LONG).show();
                    Log.e(e.getClass().getName(), e.getMessage(), e);
                }
            } else if (items[item].equals(getString(R.string.dialogUserCancel))) {
                // Cancelling clears the pending-launch marker, so no result branch matches until
                // another launch sets it.
                SELECTION_FLAG = ' ';
                dialog.dismiss();

            }
        });
        builder.show();
    }
    /* * Get the Image path from Mobile Gallery after selection */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null,
                null, null);
        String filePath = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(column_index);
        }
        cursor.close();
        return filePath;

    }
    /* * This function will start Image acquire and passes image path to crop function */
    private void StartImageAcquireAndCrop(String imageCapturePath) {
        // Launches the crop screen with the source path, scaling on, and a fixed 3:4 aspect ratio.
        // Setting 'X' makes the shared callback treat the next result as the cropped file.
        Intent cropIntent = new Intent(context, CropImage.class);
        cropIntent.putExtra("image-path", imageCapturePath);
        cropIntent.putExtra("scale", true);
        //FIXED SIZE
        cropIntent.putExtra("aspectX", 3);
        cropIntent.putExtra("aspectY", 4);
        SELECTION_FLAG = 'X';
        activityResultLauncher.launch(cropIntent);
    }

    /**
     * Server order of assignments, parallel to the spinner items. Each entry pairs a display name
     * with the key sent to the server.
     */
    private ArrayList<ClassAssignment> classAssignmentsArray;
    private AssignmentUploadService uploadService;

    /**
     * Backs the ten assignment rows. Each row shows either the hint picture or its bitmap. Status
     * decides which single button is visible: true shows capture, false shows remove.
     */
    public static class uploadAssignmentImageAdapter extends BaseAdapter {

        public uploadAssignmentImageAdapter(List<Assignments> data, Context context) {
            this._data = data;
            this._context = context;
        }

        public int getCount() {
            return _data.size();
        }

        @Override
        public Assignments getItem(int i) {
            return _data.get(i);
        }

        public long getItemId(int position) {
            return position;

        }

        /**
         * Groups one row's capture button, remove button and preview image.
         */
        private static class ViewHolder {
            ImageButton clickImage;
            ImageButton removeImage;
            ImageView imageView;
        }

        /**
         * Reuses convertView when given, but builds a fresh holder on every call and stores it in
         * the shared field v. Views, image and click listeners are therefore reassigned on each
         * bind, so a recycled row view always acts for its current position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) _context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                convertView = inflater.inflate(R.layout.assignments_row, null);
            }

            v = new ViewHolder();
            v.clickImage = convertView.findViewById(R.id.capture);
            v.removeImage = convertView.findViewById(R.id.cancel);
            v.imageView = convertView.findViewById(R.id.imgPrv);

            final Assignments a = _data.get(position);
            // Records the index so the capture click can tell selectImage which row to fill.
            a.setListItemPosition(position);
            //set a default image to imageview
            if (!a.isHaveImage()) {
                Bitmap image = BitmapFactory.decodeResource(_context.getResources(), R.mipmap.select_hint);
                v.imageView.setImageBitmap(image);

            } else {
                v.imageView.setImageBitmap(a.getImage());
            }

            //set visibility of buttons
            if (a.isStatus()) {
                v.clickImage.setVisibility(View.VISIBLE);
                v.removeImage.setVisibility(View.GONE);
            } else {
                v.removeImage.setVisibility(View.VISIBLE);
                v.clickImage.setVisibility(View.GONE);
            }
            v.clickImage.setFocusable(false);
            v.removeImage.setFocusable(false);
            // _context must be an uploadAssignments instance; any other Context makes this cast fail.
            v.clickImage.setOnClickListener(view -> ((uploadAssignments)_context).selectImage(a.getListItemPosition()));

            // Remove only resets the flags and redraws. The bitmap and file path stay on the item
            // and the file is not deleted, but upload skips the row because it checks haveImage.
            v.removeImage.setOnClickListener(view -> {
                a.setStatus(true);
                a.setHaveImage(false);
                notifyDataSetChanged();
            });

            return convertView;
        }

        List<Assignments> _data;
        ViewHolder v;
        Context _context;

        /**
         * Fills one row after cropping. status false swaps in the remove button, haveImage true
         * makes upload include the row, and the path is what gets sent.
         */
        public void setImageInItem(int position, Bitmap image, String croppedImagePathForDoc) {
            Assignments a = _data.get(position);
            a.setImage(image);
            a.setStatus(false);
            a.setHaveImage(true);
            a.setfilepath(croppedImagePathForDoc);
            notifyDataSetChanged();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The activity closes itself whenever MainActivity.is_running is false at start.
        if (!MainActivity.is_running) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /* * Back Button Action */
    @Override
    public void onBackPressed() {
        // Back goes through goback so the options screen is started again with the student info
        // instead of relying on the back stack.
        goback();
    }

    private String website_name;
    /* * Returns to the options screen */
    private void goback() {
        // Starts the options screen with the student bundle and finishes this activity, so it is
        // not left on the back stack.
        Intent i = new Intent(context, SelectOptions.class);
        i.putExtras(sendBundle);
        startActivity(i);
        finish();
    }

    public void openBrowser(View v) {

        // The view's tag must hold the URL as a String; any other tag type makes this cast throw.
        String URL = (String) v.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(URL));
        startActivity(intent);
    }

    /**
     * Requests the class's assignment list with flag=CA, passing the client id as id and the class
     * and section as q1. The reply is a JSON array whose element 0 is a status object. STATUS
     * "ARRAY" means the remaining elements are assignments, and any other status shows its
     * MESSAGE. An empty array shows "No class assignment found". For example,
     * [{"STATUS":"ARRAY"},{"ASSGN":"Maths","ASSGN_KEY":"17"}] yields one spinner entry named Maths
     * with key 17.
     */
    private void getClassAssignments(final ArrayList<ClassAssignment> classAssignmentArrayList, final String class_sec, final String client_id, Context context) {

        TaskRunner taskRunner = new TaskRunner();

        final String dataString  = context.getString(R.string.getAppData) + "?id=" + client_id + "&q1=" + class_sec + "&flag=CA";

        mProgressDialog = Utility.getProgressDialog(new SpannableString("Fetching list of class assignments. Please wait..."), context);
        mProgressDialog.show();

        // The callback dismisses the progress dialog on every branch, including the exception
        // path, so the screen never stays blocked after a reply.
        taskRunner.executeAsync(new LongRunningTask("POST", dataString, context), output -> {
            try {
                JSONArray jsonarray = new JSONArray((String) output);
                if (jsonarray.length() > 0) {

                    JSONObject statusObject = jsonarray.getJSONObject(0);
                    String status = statusObject.getString("STATUS");
                    if(status.equals("ARRAY")) {
                        showClassAssignments(classAssignmentArrayList,(String) output, context);
                        mProgressDialog.dismiss();
                    } else {
                        String msg = statusObject.getString("MESSAGE");
                        mProgressDialog.dismiss();
                        new CustomDialog((Activity) (context), null, msg, false, false, true, context).show();
                    }
                } else {
                    mProgressDialog.dismiss();
                    new CustomDialog((Activity) (context), null, "No class assignment found", false, false, false, context).show();
                }
                mProgressDialog.dismiss();
            } catch (Exception e) {
                mProgressDialog.dismiss();
                new CustomDialog((Activity) (context), null, e.toString(), false, false, true, context).show();
            }
        });
    }

    /**
     * Element 0 is the status object, so the spinner array has one slot less than the JSON array,
     * and element i goes to slot i-1. For example, a 3-element reply gives two names in slots 0
     * and 1. An "ARRAY" reply with only the status element gives an empty spinner. Entries are
     * appended, not replacing earlier ones.
     */
    private void showClassAssignments(ArrayList<ClassAssignment> classAssignmentArrayList,String result, Context context) {
        try {
            JSONArray jsonarray = new JSONArray(result);
            String[] classAssignmentsForSpinner;
            classAssignmentsForSpinner = new String[jsonarray.length()-1];

            for (int i = 1; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String ASSGN = jsonobject.getString("ASSGN");
                String ASSGN_KEY = jsonobject.getString("ASSGN_KEY");
                classAssignmentsForSpinner[i-1] = ASSGN;
                classAssignmentArrayList.add(new ClassAssignment(ASSGN_KEY,ASSGN));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,R.layout.spinner_item, classAssignmentsForSpinner);
            Spinner dropdown = ((Activity) context).findViewById(R.id.au_spinner);
            dropdown.setAdapter(adapter);

            // The listener only logs and shows a toast. View and upload read the spinner's current
            // selection directly when their buttons are pressed.
            dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("item", (String) parent.getItemAtPosition(position));
                    Toast.makeText(context,"You selected " + parent.getItemAtPosition(position), Toast.LENGTH_LONG).show();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //Another interface callback
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
            Toast.makeText(context,"Error occurred while preparing list. Retry", Toast.LENGTH_SHORT).show();
        }
        mProgressDialog.dismiss();
    }

    /**
     * Requests one assignment's PDF with flag=APDF, passing the assignment key as q1. On STATUS
     * "ARRAY" it takes the base64 text from the DATA field of element 1 and hands it to
     * showAssignmentPDF.
     */
    private void fetchAndShowAssignment(final String assgn_key, final String client_id, Context context) {

        TaskRunner taskRunner = new TaskRunner();
        final String dataString  = context.getString(R.string.getAppData) + "?id=" + client_id + "&q1=" + assgn_key + "&flag=APDF";

        mProgressDialog = Utility.getProgressDialog(new SpannableString("Fetching assignment pdf. Please wait..."), context);
        mProgressDialog.show();

        taskRunner.executeAsync(new LongRunningTask("POST", dataString, context), output -> {
            try {
                JSONArray jsonarray = new JSONArray((String) output);
                if (jsonarray.length() > 0) {

                    JSONObject statusObject = jsonarray.getJSONObject(0);
                    String status = statusObject.getString("STATUS");
                    if(status.equals("ARRAY")) {
                        JSONObject dataObject = jsonarray.getJSONObject(1);
                        String base64PDF = dataObject.getString("DATA");
                        showAssignmentPDF(base64PDF,context);
                        mProgressDialog.dismiss();
                    } else {
                        String msg = statusObject.getString("MESSAGE");
                        mProgressDialog.dismiss();
                        new CustomDialog((Activity) (context), null, msg, false, false, true, context).show();
                    }
                } else {
                    mProgressDialog.dismiss();
                    new CustomDialog((Activity) (context), null, "No class assignment found", false, false, false, context).show();
                }
                mProgressDialog.dismiss();
            } catch (Exception e) {
                mProgressDialog.dismiss();
                new CustomDialog((Activity) (context), null, e.toString(), false, false, true, context).show();
            }
        });
    }

    /**
     * Decodes the base64 text into Documents/ASSIGNMENTS/assignments.pdf under the app's external
     * files directory, overwriting the previous copy each time. It then opens the file in a PDF
     * viewer through the FileProvider. A null argument does nothing, and any failure is shown as a
     * toast.
     */
    private void showAssignmentPDF(String base64, Context context) {

        if (base64 != null) {
            try {
                File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "ASSIGNMENTS");
                if (!directory.exists() && !directory.mkdirs()) {
                    Log.d("Open Assignments", "failed to create directory");
                    Toast.makeText(context,"Failed to create ASSIGNMENT directory", Toast.LENGTH_SHORT).show();
                } else {
                    File mPdfCopyFile = new File(directory.getAbsolutePath() + File.separator + "assignments.pdf");
                    FileOutputStream fstream = new FileOutputStream(mPdfCopyFile);
                    try {
                        byte[] decodedByteArray = Base64.decode(base64, Base64.DEFAULT);
                        fstream.write(decodedByteArray);
                        fstream.flush();
                    } finally {
                        // Closing in finally releases the file even when decoding or writing
                        // throws, before the outer catch reports the error.
                        fstream.close();
                    }
                    Uri fileProvider = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", mPdfCopyFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileProvider, "application/pdf");
                    // The viewer app can read the content URI only with this temporary read grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private String assignment_name, assignment_key;
    /**
     * Looks up the selected spinner name to get its key, then collects the file paths of every row
     * whose haveImage is set, in row order, and uploads them together.
     */
    private void upLoadAssignments() {
        try {
            Spinner dropdown = context.findViewById(R.id.au_spinner);
            assignment_name = (String)dropdown.getSelectedItem();
            assignment_key = getAssignmentKey(assignment_name);
            StringBuilder sb = new StringBuilder();
            //Prepare path string
            List<Assignments> _data = assignmentImageAdapter._data;
            int assign_counts = 0;
            for (int i = 0; i < _data.size(); i++) {
                Assignments assignmentRow = _data.get(i);
                if (assignmentRow.haveImage) {
                    sb.append("\n");
                    sb.append(assignmentRow.getListItemPosition());
                    sb.append(" : saved at  ");
                    sb.append(assignmentRow.getfilepath());
                    assign_counts++;
                }
            }
            // The second pass fills an array sized exactly to the count from the first pass. For
            // example, if rows 2 and 5 hold images, the count is 2, the array becomes [path of row
            // 2, path of row 5], and the loop stops once j reaches 2.
            String assignment_data[] = new String[assign_counts];
            for(int j=0,i=0; i < _data.size(); i++){
                Assignments assignmentRow = _data.get(i);
                if (assignmentRow.haveImage) {
                    assignment_data[j++] = assignmentRow.getfilepath();
                    if(j >= assign_counts)
                        break;
                }
            }
            // Nothing is sent when no assignment is selected or no row holds an image.
            if(assignment_key == null || assignment_key.equals("-1")) {
                Toast.makeText(getApplicationContext(), "No assignment selected. ", Toast.LENGTH_SHORT).show();
            } else if(assign_counts > 0) {
                // website_name goes in as the explicit URL, so the request goes to the full upload
                // address.
                uploadAssignmentFunction(assignment_key, studentInfo.getStud_id(), studentInfo.getClient_id(), assignment_data, website_name,context);
            } else {
                Toast.makeText(getApplicationContext(), "No assignment image. Retry ", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With an empty spinner getSelectedItem returns null. equalsIgnoreCase(null) is false for
     * every entry, so the key stays "-1" and the no-selection toast is shown.
     */
    private void viewAssignment() {
        try {
            Spinner dropdown = context.findViewById(R.id.au_spinner);
            assignment_name = (String)dropdown.getSelectedItem();
            assignment_key = getAssignmentKey(assignment_name);
            // getAssignmentKey returns "-1" when no assignment matches
            if(assignment_key != null && !assignment_key.equals("-1")) {
                fetchAndShowAssignment(assignment_key,studentInfo.getClient_id(),context);
            } else {
                Toast.makeText(getApplicationContext(), "No assignment selected. ", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    //removeAssignmentFiles
    private void removeAssignmentFiles() {
        try {
            List<Assignments> _data = assignmentImageAdapter._data;
            for (int i = 0; i < _data.size(); i++) {
                Assignments assignmentRow = _data.get(i);
                if(assignmentRow.haveImage)
                {
                    Utility.delete_file(assignmentRow.getfilepath());
                    assignmentRow.setfilepath(null);
                    assignmentRow.setHaveImage(false);
                    assignmentRow.setStatus(true);
                    assignmentRow.setImage(null);
                }
            }
            // Rebinding every row shows each cleared row's hint picture and capture button.
            assignmentImageAdapter.notifyDataSetChanged();
        }
        catch(Exception ex)
        {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the multipart body in an AsyncTask's background thread and enqueues the Retrofit
     * call. enqueue returns at once, so doInBackground finishes without waiting for the reply. The
     * outcome is handled in the callbacks, which dismiss the dialog, show a toast, and clear the
     * rows on success.
     */
    private void uploadAssignmentFunction(final String assgn_key, final String stud_id, final String client_id, final String[] file_names, final String website, final Context context) {

        class uploadAssignment extends AsyncTask<String, ImageView, String> {
            String result = "FALSE";

            /**
             * Runs on the UI thread before the background work, so the progress dialog appears
             * before the request is built.
             */
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = Utility.getProgressDialog(new SpannableString("Uploading Assignments. Please wait..."), context);
                mProgressDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    List<String> list = new ArrayList<>();
                    Collections.addAll(list, file_names);

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // Form fields are flag=SA, id as the student id, client_id, and subject_class
                    // as the assignment key, followed by one "file[]" part per image.
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("flag", "SA");
                    builder.addFormDataPart("id", stud_id);
                    builder.addFormDataPart("client_id", client_id);
                    builder.addFormDataPart("subject_class",assgn_key);
                    // Multiple Images

                    int i=0;
                    while(i < list.size()) {
                        File file = new File(list.get(i));
                        // Parsing any Media type file
                        builder.addFormDataPart("file[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        i=i+1;
                    }
                    MultipartBody requestBody = builder.build();

                    // On Android, Retrofit delivers these callbacks on the main thread, so the
                    // toasts and the row reset in removeAssignmentFiles run on the UI thread.
                    uploadService.uploadMultiFiles(website, requestBody).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            mProgressDialog.dismiss();
                            // Only a body equal to SUCCESS, ignoring case, counts as success. Any
                            // other body, or a null body as with an error status, counts as
                            // failure and keeps the rows so the user can retry.
                            if (response.body() != null && response.body().equalsIgnoreCase("SUCCESS")) {
                                //success
                                removeAssignmentFiles();
                                result = "TRUE";
                                Toast.makeText(context, "Assignment uploaded successfully! ", Toast.LENGTH_LONG).show();
                            } else
                            {
                                //failed
                                result = "FALSE";
                                Toast.makeText(context, "Error uploading assignment. Login again and retry!", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            mProgressDialog.dismiss();
                            result = "FALSE";
                            Toast.makeText(context, "Error:" + t.toString(), Toast.LENGTH_LONG).show();
                            Log.d(TAG, "Error " + t.getMessage());
                        }
                    });
                } catch(Exception e) {
                    mProgressDialog.dismiss();
                    result = "FALSE";
                    Toast.makeText(context,"Exception:"+e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("Debug", "error: " + e.getMessage(), e);
                }
                return result;
            }
        }

        uploadAssignment uAssign = new uploadAssignment();

        // The execute arguments are not read by doInBackground, which uses the captured final
        // parameters instead.
        uAssign.execute(stud_id, client_id, website);
    }

    /**
     * Linear, case-insensitive match of the spinner name against the fetched list. The first match
     * wins when names repeat. A null name or no match returns "-1", which both callers treat as no
     * selection.
     */
    private String getAssignmentKey(String assignment_name) {
        String asgnKey ="-1";
        for(int i =0;i< classAssignmentsArray.size();i++)
        {
            if(classAssignmentsArray.get(i).getAssgn().equalsIgnoreCase(assignment_name))
            {
                asgnKey = classAssignmentsArray.get(i).getAssgn_key();
                return asgnKey;
            }
        }
        return asgnKey;
    }
}
