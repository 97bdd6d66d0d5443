package cow.cow_client

import org.junit.Assert.assertTrue
import org.junit.Test

/** A COW request's outcome, as the request hands it on. */
class CowResponseTest {

    @Test
    fun `a success without a body is a success`() {
        assertTrue(CowResponse.success<String, RuntimeException>().isSuccessful)
    }
}
