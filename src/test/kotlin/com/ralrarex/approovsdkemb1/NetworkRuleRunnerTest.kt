/*
 * Drives a rule runner with a fake network client whose first answer is 503 and every later answer
 * 200. A retriable 503 under the first config rule must move the runner on to the second rule,
 * which ends with two requests and the 200.
 */
package com.ralrarex.approovsdkemb1

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class NetworkRuleRunnerTest {

    @Test
    fun `a retriable status under a rule with equal backoff bounds backs off and tries the next rule`() {
        val asked = mutableListOf<URL>()
        val client = object : NetworkClient() {
            override fun execute(
                url: URL, timeoutMs: Int, pins: Map<*, *>?, noPinFailures: Boolean,
                postBytes: ByteArray?, moreRequests: Map<*, *>?,
            ) = NetworkResponse().apply {
                asked += url
                // The status depends on how many requests came before, so only the first call
                // fails.
                statusCode = if (asked.size == 1) 503 else 200
                body = "{}"
            }

            override fun reset() = Unit
        }
        val runner = NetworkRuleRunner(DebugLogger(null), client)
        val type = NetworkRuleRunner.RuleType.NR_CONFIG
        // Both rules list 503 as retriable and pass 100 for both backoff bounds, so the wait
        // between them is fixed and short.
        runner.addRule(type, "config1", URL("https://127.0.0.1/config"), 3000, setOf(503), 100, 100)
        runner.addRule(type, "config2", URL("https://127.0.0.1/config2"), 3000, setOf(503), 100, 100)

        val response = runner.execute(type, emptyMap<String, String>(), false, null, null, RetryState())

        assertEquals(200, response.statusCode)
        assertEquals(2, asked.size)
    }
}
