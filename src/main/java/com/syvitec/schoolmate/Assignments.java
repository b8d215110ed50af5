package com.syvitec.schoolmate;

import android.graphics.Bitmap;

/**
 * One row of uploadAssignments' list: the picture chosen for it, the file it was saved to and
 * whether the row shows the capture button (status true) or the remove button.
 */
public class Assignments {
    boolean haveImage;
    private boolean status;
    private Bitmap image;
    private String filepath;
    private int listItemPosition;

    public void setHaveImage(boolean haveImage) {
        this.haveImage = haveImage;
    }

    public boolean isHaveImage() {
        return haveImage;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setfilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getfilepath() {
        return filepath;
    }

    public void setListItemPosition(int listItemPosition) {
        this.listItemPosition = listItemPosition;
    }

    public int getListItemPosition() {
        return listItemPosition;
    }
}
