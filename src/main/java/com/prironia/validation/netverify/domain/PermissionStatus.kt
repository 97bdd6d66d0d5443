/*
 * Permission outcomes that select which State the preparation interactor emits.
 */
package com.prironia.validation.netverify.domain

enum class PermissionStatus {
    GRANTED,
    DENIED,
    PERMISSION_NEEDED
}
