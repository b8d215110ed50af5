/*
 * Pairs an integer key with an exam name, exposed through getters.
 */
package com.syvitec.schoolmate;

public class exams {
    private int ae_key;
    private String exam_name;

public exams(int id, String examName) {
    this.ae_key = id;
    this.exam_name = examName;
}
    /**
     * Leaves ae_key at 0 and exam_name null.
     */
    public exams(){}
    public int getAe_key() {
        return ae_key;
    }
    public String getExam_name() {
        return exam_name;
    }
}
