/*
 * Tests of the assignment screens against the school server's data. They cover opening the
 * assignment PDF through the FileProvider, and taking a page photo through the camera intent and
 * CropImage into a list row. They also check that a second row's picture is removed before upload,
 * that only the kept picture reaches the server and is then cleared locally, that nothing is
 * uploaded when the assignment list failed to load, and CropImage's rotation, aspect and discard.
 * Rows are reached by laying the ListView out by hand, and activity results are fed back through
 * Robolectric shadows.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class AssignmentsTest extends AppTest {

    /** FileProvider caches its roots statically, and each test has its own files folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its roots in a static map. Clearing it by reflection makes URIs point
        // at this test's files folder and not at an earlier test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static uploadAssignments openAssignments() {
        uploadAssignments screen = open(uploadAssignments.class, login("asha", "asha123"));
        Spinner spinner = screen.findViewById(R.id.au_spinner);
        // The spinner gets its adapter only once the assignment list reply has been handled.
        waitFor(() -> spinner.getAdapter() != null);
        // The server's data lists two assignments, the first being "Algebra worksheet".
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Algebra worksheet", spinner.getAdapter().getItem(0));
        return screen;
    }

    private static File picture(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank PNG of the requested size; only the dimensions matter to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static View row(uploadAssignments screen, int position) {
        ListView list = screen.findViewById(R.id.au_assignment_list);
        // A ListView creates row views only after measure and layout. 480x1600 is tall enough for
        // the rows used, and with no scrolling, child index equals list position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    @Test
    public void viewSavesThePdfAndOpensItThroughTheFileProvider() throws Exception {
        uploadAssignments screen = openAssignments();
        screen.findViewById(R.id.btnViewAssgn).performClick();
        Intent viewer = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.syvitec.schoolmate.provider", viewer.getData().getAuthority());
        // The read grant lets the viewer app open the content URI.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File pdf = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "ASSIGNMENTS/assignments.pdf");
        // The saved file starts with the PDF signature.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    @Test
    public void photoGoesThroughCropIntoRowAndIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants camera permission and registers an app that answers the capture intent, so the
        // screen can launch it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        uploadAssignments screen = openAssignments();
        screen.findViewById(R.id.btnUploadAssignments).performClick();
        // Uploading before any row has a picture only shows a toast.
        assertEquals("No assignment image. Retry ", ShadowToast.getTextOfLatestToast());

        row(screen, 0).findViewById(R.id.capture).performClick();
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the chooser, which must lead to the capture intent checked
        // next.
        choice.getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names its output file in EXTRA_OUTPUT. The test writes a 300x500 PNG
        // under that name in Pictures/SchoolMate, as a camera would.
        String photoName = ((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        picture(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SchoolMate/" + photoName), 300, 500);
        // Delivering the camera result has to make the screen start CropImage for a result.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
        // CropImage runs on the same intent the screen sent, and its result intent is handed back
        // to the screen.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        crop.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        ListView list = screen.findViewById(R.id.au_assignment_list);
        Assignments first = (Assignments) list.getAdapter().getItem(0);
        assertTrue(first.isHaveImage());
        File cropped = new File(first.getfilepath());
        assertTrue(cropped.exists());
        // A row that has a picture shows its remove button.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.cancel).getVisibility());

        // A second row's picture is removed again before the upload.
        Assignments second = (Assignments) list.getAdapter().getItem(1);
        ((uploadAssignments.uploadAssignmentImageAdapter) list.getAdapter()).setImageInItem(1,
                BitmapFactory.decodeFile(cropped.getPath()), cropped.getPath());
        // Removing row 1's picture leaves only row 0 to be uploaded.
        row(screen, 1).findViewById(R.id.cancel).performClick();
        assertFalse(second.isHaveImage());

        screen.findViewById(R.id.btnUploadAssignments).performClick();
        waitFor(() -> "Assignment uploaded successfully! ".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, row 0 is back to the capture state and the local cropped file is gone.
        assertFalse(first.isHaveImage());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.capture).getVisibility());
        assertFalse(cropped.exists());
        // Exactly one file, named like the cropped file, reaches the server's upload folder
        // 71/S801, so the removed second picture was not sent.
        File[] stored = new File(server.uploadDir, "71/S801").listFiles();
        assertEquals(1, stored.length);
        assertEquals(cropped.getName(), stored[0].getName());
    }

    @Test
    public void uploadWithoutAListedAssignmentIsNotSent() throws Exception {
        Intent student = login("asha", "asha123");
        // The replacement server goes up after login, so the screen's list request gets the ERROR
        // reply, and its MESSAGE is shown in the dialog.
        List<String> requests = answerEveryRequestWith("[{\"STATUS\":\"ERROR\",\"MESSAGE\":\"Try later\"}]");
        uploadAssignments screen = open(uploadAssignments.class, student);
        assertEquals("Try later", dialogText());
        File photo = picture(new File(screen.getCacheDir(), "page.png"), 30, 40);
        ListView list = screen.findViewById(R.id.au_assignment_list);
        ((uploadAssignments.uploadAssignmentImageAdapter) list.getAdapter()).setImageInItem(0,
                BitmapFactory.decodeFile(photo.getPath()), photo.getPath());
        screen.findViewById(R.id.btnUploadAssignments).performClick();
        assertEquals("No assignment selected. ", ShadowToast.getTextOfLatestToast());
        // The single recorded request is the failed list request; the upload was never sent.
        assertEquals(1, requests.size());
    }

    @Test
    public void cropRotatesAndSavesTheAskedAspect() throws Exception {
        // A 400x200 picture rotated left becomes 200x400, and a 3:4 crop of that is 200 wide and
        // 200*4/3 = 266 high after truncation.
        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png"), 400, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", photo.getPath()).putExtra("scale", true).putExtra("aspectX", 3).putExtra("aspectY", 4);
        CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        crop.findViewById(R.id.rotateLeft).performClick();
        crop.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File saved = new File(shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        // The crop is saved in the app's Pictures/SchoolMate folder.
        assertTrue(saved.getParent().endsWith("Pictures/SchoolMate"));
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, result.getWidth());
        assertEquals(266, result.getHeight());

        // A fresh CropImage built from the same intent checks that Discard cancels and finishes.
        CropImage discarded = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        discarded.findViewById(R.id.discard).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(discarded).getResultCode());
        assertTrue(discarded.isFinishing());
    }
}
