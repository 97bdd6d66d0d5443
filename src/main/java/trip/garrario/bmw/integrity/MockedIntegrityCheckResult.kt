/*
 * Mocked integrity outcomes with display labels. Only PASS and FAIL skip the SDK check.
 */
package trip.garrario.bmw.integrity

enum class MockedIntegrityCheckResult(val readable: String) {
    NOT_MOCKED("Not mocked"),
    MOCKED_TO_PASS("Mocked to pass"),
    MOCKED_TO_FAIL("Mocked to fail"),
}
