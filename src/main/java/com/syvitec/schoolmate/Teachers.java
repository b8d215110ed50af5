/*
 * Holds a teacher's numeric id and name, set in the constructor and read back through getters.
 */
package com.syvitec.schoolmate;

public class Teachers {
    int teacher_id;
    String teacher_name;

    public Teachers(int id, String _name){
        this.teacher_id = id;
        this.teacher_name = _name;
    }

    public int getTeacher_id(){
        return teacher_id;
    }

    public String getTeacher_name(){
        return teacher_name;
    }
}
