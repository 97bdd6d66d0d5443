/*
 * Permission situations that select PermissionsFragment's texts and button behaviour.
 */
package com.prironia.fragment;

public enum PermissionsFragment$PermissionsState {
        PERMISSION_GRANTED,
        FIRST_TIME,
        DENIED_ONCE,
        DENIED_FOREVER;
    }
