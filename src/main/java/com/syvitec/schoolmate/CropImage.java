/*
 * Activity for the crop step. It decodes the picture named by the "image-path" extra into the
 * bitmap field, which is the one working copy that rotate and save both use. Each rotation
 * replaces that copy, so Save crops whatever orientation is shown. CropImageView.getCropRect
 * supplies the centred aspect area for that bitmap, and the result is written as a JPEG in the
 * app's Pictures/SchoolMate folder. The caller always gets a result before the activity finishes:
 * RESULT_OK with the new path, or RESULT_CANCELED.
 */
package com.syvitec.schoolmate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvitec.schoolmate.databinding.CropimageBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop step of an assignment photo. Loads the picture at the "image-path" extra, lets it be turned
 * left or right, and on Save writes the largest aspectX:aspectY area to a new JPEG beside the
 * app's other pictures, returning its path as "image-path". Discard returns RESULT_CANCELED.
 */
public class CropImage extends AppCompatActivity {

    CropimageBinding binding;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropimageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("image-path");
        // With no path, nothing is decoded. decodeFile yields null for a file it cannot read, and
        // the check below handles both cases.
        bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Toast.makeText(this, "Unable to open the picture", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            // Returning here keeps the listeners from being wired up while there is no bitmap to
            // rotate or crop.
            return;
        }
        // A missing aspect extra defaults to 1, so with neither extra the crop is square.
        binding.image.setAspect(intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
        binding.image.setImageBitmap(bitmap);

        binding.rotateLeft.setOnClickListener(v -> rotate(-90));
        binding.rotateRight.setOnClickListener(v -> rotate(90));
        binding.discard.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        binding.save.setOnClickListener(v -> save());
    }

    private void rotate(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The bitmap's width and height swap, for example 400x200 becomes 200x400. The old bitmap
        // is replaced, so later rotations and the save start from this one.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        binding.image.setImageBitmap(bitmap);
    }

    private void save() {
        // The area is taken in the current bitmap's pixels. For example, a 200x400 picture at 3:4
        // gives 200x266 starting 67 pixels down, because 200*4/3 truncates to 266 and (400-266)/2
        // is 67.
        Rect area = binding.image.getCropRect(bitmap);
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        File directory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SchoolMate");
        // The millisecond timestamp gives each save its own file name.
        File croppedFile = new File(directory, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            // exists is checked first because mkdirs also returns false when the folder is already
            // there.
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IOException("Failed to create " + directory);
            }
            try (FileOutputStream stream = new FileOutputStream(croppedFile)) {
                // JPEG quality 90.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra("image-path", croppedFile.getAbsolutePath()));
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        // This runs after both success and failure, so the caller's activity result always
        // arrives.
        finish();
    }
}
