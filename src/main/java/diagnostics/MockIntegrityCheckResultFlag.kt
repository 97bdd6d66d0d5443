/*
 * Diagnostic flag stored as a String and valued as a MockedIntegrityCheckResult; the default is
 * NOT_MOCKED, so the value type is not nullable.
 */
package diagnostics

import kotlin.reflect.full.createType
import trip.garrario.bmw.integrity.MockedIntegrityCheckResult

object MockIntegrityCheckResultFlag :
    FeatureFlag<String, MockedIntegrityCheckResult>(
        defaultValue = MockedIntegrityCheckResult.NOT_MOCKED,
        storedType = String::class.createType(),
        storageKey = "config-fragment_mock_integrity_check_result",
    )
