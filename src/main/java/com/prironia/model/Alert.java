/*
 * Immutable holder of an alert's city, title, body and id; id is a boxed Integer and may be null.
 */
package com.prironia.model;

public class Alert {
    public final String city;
    public final String title;
    public final String body;
    public final Integer id;

    public Alert(String city, String title, String body, Integer id) {
        this.city = city;
        this.title = title;
        this.body = body;
        this.id = id;
    }
}
