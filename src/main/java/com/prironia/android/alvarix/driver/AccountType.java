/*
 * Lists account types; AccountDto reports UNDEFINED when no type is set.
 */
package com.prironia.android.alvarix.driver;

public enum AccountType {
    UNDEFINED,
    SERVICE,
    OWNER,
    ALIEN
}
