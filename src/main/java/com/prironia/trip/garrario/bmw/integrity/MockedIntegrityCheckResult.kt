/*
 * Options that force the integrity check result, each with a display label.
 */
package com.prironia.trip.garrario.bmw.integrity

enum class MockedIntegrityCheckResult(
    val readable: String,
) {
    NOT_MOCKED("Not mocked"),
    MOCKED_TO_PASS("Mocked to pass"),
    MOCKED_TO_FAIL("Mocked to fail")
}
