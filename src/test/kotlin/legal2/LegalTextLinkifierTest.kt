/*
 * Checks LegalTextLinkifier.linkify on two inputs. With one underscored word, the HTML markup is
 * rendered to plain text and that word becomes a URLSpan to the terms URI, without its
 * underscores. A text with two underscored words comes back unchanged and has no spans.
 */
package legal2

import android.net.Uri
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalTextLinkifierTest {
    private val terms = Uri.parse("https://127.0.0.1/terms")

    @Test
    fun `the underscored words link to the terms, and a text with more links than the terms falls back to plain text`() {
        val linked = LegalTextLinkifier.linkify("I accept <b>the</b> _terms_.", terms)
        assertEquals("I accept the terms.", linked.toString())
        val spans = linked.getSpans(0, linked.length, URLSpan::class.java)
        assertEquals(listOf(terms.toString()), spans.map { it.url })
        assertEquals("terms", linked.subSequence(linked.getSpanStart(spans[0]), linked.getSpanEnd(spans[0])).toString())

        // Two underscored words but only one link target, so nothing is linked and the underscores
        // stay in the text.
        val plain = LegalTextLinkifier.linkify("See _terms_ and _privacy_", terms)
        assertEquals("See _terms_ and _privacy_", plain.toString())
        assertEquals(0, plain.getSpans(0, plain.length, URLSpan::class.java).size)
    }
}
