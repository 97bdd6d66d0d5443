/*
 * Plain mutable holder for two public int values, child and group, with no behaviour.
 */
package com.prironia.payment;

public class ChildInfo {
    public int child;

    public int group;
}
