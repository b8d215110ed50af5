/*
 * Holds one assignment's key and text, set once in the constructor (key first) and read back
 * through two getters.
 */
package com.syvitec.schoolmate;

public class ClassAssignment {

    String assgn, assgn_key;

    public ClassAssignment(String ASSGN_KEY, String ASSGN){
        this.assgn=ASSGN;
        this.assgn_key=ASSGN_KEY;
    }


    public String getAssgn_key() {
        return assgn_key;
    }

    public String getAssgn() {
        return assgn;
    }
}
