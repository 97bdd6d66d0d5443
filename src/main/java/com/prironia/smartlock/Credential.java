/*
 * Holds an account name and password in final fields. The credential classes here convert it to
 * and from the Play services credential type.
 */
package com.prironia.smartlock;

public class Credential {

    public final String name;
    public final String password;

    public Credential(String name, String password) {
        this.name = name;
        this.password = password;
    }

}
