/*
 * Immutable vin and amount pair; toString renders vin X with 3 as "Vin: X Happy Hearts: 3".
 */
package com.prironia.model;

public class HappyCar {
    public final String vin;
    public final int amount;

    public HappyCar(String vin, int amount){
        this.vin = vin;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "Vin: " + vin + " Happy Hearts: " + amount;
    }
}
