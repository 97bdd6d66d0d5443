/*
 * Immutable outage notice with generated getters, equality and toString over all four fields.
 */
package com.prironia.model;

import com.prironia.utils.proguard.KeepNames;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@KeepNames
public class OutageMessage {

    public final String id;

    public final String city;

    public final String title;

    public final String message;

    /**
     * Arguments come in the order city, title, message, id, unlike the field order.
     */
    public OutageMessage(String city, String title, String message, String id) {
        this.city = city;
        this.title = title;
        this.message = message;
        this.id = id;
    }
}
