/*
 * Forwards a click to ChangePwd.changePassword, passing along three text fields and a StudentInfo
 * captured when the listener was built, so the handler reads their contents at click time.
 */
package com.syvitec.schoolmate;

import android.view.View;
import android.widget.EditText;

public final class ChangePwdClickListener implements View.OnClickListener {
    public final ChangePwd owner;

    public final EditText firstField;

    public final EditText secondField;

    public final EditText thirdField;

    public final StudentInfo studentInfo;

    public ChangePwdClickListener(ChangePwd owner, EditText firstField, EditText secondField, EditText thirdField, StudentInfo studentInfo) {
        this.owner = owner;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.studentInfo = studentInfo;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last; this method reads nothing itself and only delegates.
        owner.changePassword(firstField, secondField, thirdField, studentInfo, view);
    }
}
