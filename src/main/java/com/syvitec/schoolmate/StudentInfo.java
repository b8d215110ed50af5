/*
 * Carries one logged-in student's account, school and commute details between screens as a
 * Parcelable, which the activities pass under the "STUDENTINFO" extra. All fields are final and
 * set once, either from the constructor or from a Parcel read in the exact order writeToParcel
 * writes them.
 */
package com.syvitec.schoolmate;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentInfo implements Parcelable {
    /**
     * Username and password travel through the parcel, but no getter in this class returns them.
     */
    private final String username;
    private final String password;
    private final String client_id;
    private final String school_name;
    private final String stud_id;
    private final String stud_name;
    private final String class_key;
    private final String class_sec;
    private final String curr_loc;
    private final String bus_no;
    private final String commute_type;
    private final String s_image;
    private final String email_id;
    private final String mobile_no;

    /**
     * All fourteen parameters are Strings taken by position, so passing two in swapped order still
     * compiles and silently stores each value in the other's field.
     */
    public StudentInfo(String USERNAME, String PASSWORD, String CLIENT_ID, String SCHOOL_NAME, String STUD_ID, String STUD_NAME, String CLASS_KEY, String CLASS_SEC, String CURR_LOC, String BUS_NO, String COMMUTE_TYPE, String S_IMAGE, String e_id, String mob_no){
        this.username = USERNAME;
        this.password = PASSWORD;
        this.client_id = CLIENT_ID;
        this.school_name = SCHOOL_NAME;
        this.stud_id = STUD_ID;
        this.stud_name = STUD_NAME;
        this.class_key = CLASS_KEY;
        this.class_sec = CLASS_SEC;
        this.curr_loc = CURR_LOC;
        this.bus_no = BUS_NO;
        this.commute_type = COMMUTE_TYPE;
        this.s_image = S_IMAGE;
        this.email_id = e_id;
        this.mobile_no = mob_no;
    }

    public String getClient_id(){
        return client_id;
    }

    public String getSchool_name(){
        return school_name;
    }

    public String getStud_id(){
        return stud_id;
    }

    public String getStud_name(){
        return stud_name;
    }

    public String getClass_key(){
        return class_key;
    }

    public String getClass_sec(){ return class_sec; }
    public String getS_image(){ return s_image; }
    public String getEmail_id(){ return email_id; }
    public String getMobile_no(){ return mobile_no; }

    public String getBus_no(){
        return bus_no;
    }

    public String getCommute_type(){
        return commute_type;
    }

    public String getCurr_loc(){
        return curr_loc;
    }
    /**
     * Reads the fields in the same order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field.
     */
    protected StudentInfo(Parcel in) {
        username = in.readString();
        password = in.readString();
        client_id = in.readString();
        school_name = in.readString();
        stud_id = in.readString();
        stud_name = in.readString();

        class_key = in.readString();
        class_sec = in.readString();
        curr_loc = in.readString();
        bus_no = in.readString();
        commute_type = in.readString();
        s_image = in.readString();
        email_id = in.readString();
        mobile_no = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(client_id);
        dest.writeString(school_name);
        dest.writeString(stud_id);
        dest.writeString(stud_name);
        dest.writeString(class_key);
        dest.writeString(class_sec);
        dest.writeString(curr_loc);
        dest.writeString(bus_no);
        dest.writeString(commute_type);
        dest.writeString(s_image);
        dest.writeString(email_id);
        dest.writeString(mobile_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when rebuilding the object from a Parcel. It must
     * therefore stay public, static and named CREATOR even though nothing here refers to it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StudentInfo> CREATOR = new Parcelable.Creator<StudentInfo>() {
        @Override
        public StudentInfo createFromParcel(Parcel in) {
            return new StudentInfo(in);
        }

        @Override
        public StudentInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new StudentInfo[size];
        }
    };


}
