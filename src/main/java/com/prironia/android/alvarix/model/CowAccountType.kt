/*
 * Lists the three driver account types a CowAccount can have.
 */
package com.prironia.android.alvarix.model

enum class CowAccountType {
    SERVICE, OWNER, ALIEN
}
