/*
 * Turns lightly marked strings into styled text for Compose or for Android views. scanTokens
 * splits the input recursively into text, bold and link tokens, and buildAnnotatedString and
 * buildSpannable walk those tokens in order, appending each with its style. Link tokens consume an
 * ordered queue of tag pairs or click callbacks, so the nth link in the text gets the nth queue
 * entry.
 */
package utils

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.info.display.LinkSpanFactory
import utils.MarkedToken.Bold
import utils.MarkedToken.Link

/**
 * Non-greedy, so **a** and **b** give two matches rather than one spanning both; the dot does not
 * cross line breaks.
 */
private val boldRegex = Regex(pattern = "\\*{2}(.*?)\\*{2}")

private val linkRegex = Regex(pattern = "_{2}(.*?)_{2}")

// Splits the string into plain text, **bold** and __link__ tokens, taking the earliest marker first.
@SuppressLint("MissingDoc")
fun String.scanTokens(): List<MarkedToken> {
    val boldMatch = boldRegex.find(input = this)
    val linkMatch = linkRegex.find(input = this)
    val (match, tkn) = when {
        boldMatch == null && linkMatch == null -> null to null
        boldMatch == null -> linkMatch to ::Link
        linkMatch == null -> boldMatch to ::Bold
        // Bold markers start with an asterisk and link markers with an underscore, so the two
        // starts differ whenever both patterns match.
        boldMatch!!.range.first < linkMatch!!.range.first ->
            boldMatch to ::Bold

        boldMatch!!.range.first > linkMatch!!.range.first ->
            linkMatch to ::Link

        else -> error(this)

    }
    if (match == null) return listOf(element = MarkedToken.Text(text = this))
    // Empty leading or trailing text becomes null, so listOfNotNull drops it instead of emitting
    // empty Text tokens.
    val preText = substring(startIndex = 0, endIndex = match.range.first).ifEmpty { null }
    val postText = substring(startIndex = match.range.last + 1, endIndex = this.length).ifEmpty { null }
    // Example: "a **b** __c__" gives Text("a ") and Bold("b"), then the recursive scan of " __c__"
    // adds Text(" ") and Link("c"); drop and dropLast strip the two-character markers.
    return listOfNotNull(
        preText?.let { MarkedToken.Text(text = preText) },
        tkn?.invoke(match.value.drop(n = 2).dropLast(n = 2)),
    ) + (postText?.scanTokens() ?: listOf())
}

private fun AnnotatedString.Builder.appendBoldAnnotated(
    span: MarkedToken.Bold
) = withStyle(
    style = SpanStyle(fontWeight = FontWeight.ExtraBold)
) { append(span.text) }

private fun AnnotatedString.Builder.appendLinkAnnotated(
    span: MarkedToken.Link,
    linkTags: MutableList<Pair<String, String>>,
    linkColor: Color
) {
    // Once the tag queue is empty, further links get an empty tag and annotation instead of
    // failing.
    val (tag, annotation) = if (linkTags.isNotEmpty()) linkTags.removeAt(0) else "" to ""
    pushStringAnnotation(
        tag = tag,
        annotation = annotation
    )
    withStyle(
        style = SpanStyle(color = linkColor)
    ) { append(span.text) }
    // Closes the annotation pushed above, so it covers only this link's text.
    pop()
}

private fun String.buildAnnotatedString(
    linkColor: Color = Color.Blue,
    linkTags: List<Pair<String, String>> = listOf(),
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    // Copied so that removals in appendLinkAnnotated leave the caller's list untouched.
    val queueLink = linkTags.toMutableList()
    println(linkColor to queueLink)
    val spans = scanTokens()
    for (span in spans) {
        when (span) {
            is MarkedToken.Bold -> builder.appendBoldAnnotated(span = span)
            is MarkedToken.Link -> builder.appendLinkAnnotated(span = span, linkTags = queueLink, linkColor = linkColor)
            is MarkedToken.Text -> builder.append(text = span.text)
        }
    }
    return builder.toAnnotatedString()
}

private fun SpannableStringBuilder.appendBold(
    span: MarkedToken.Bold
): SpannableStringBuilder {
    val spannableString = SpannableString(span.text)
    spannableString.setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        0,
        span.text.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this.append(spannableString)
}

private fun SpannableStringBuilder.appendLink(
    span: MarkedToken.Link,
    links: MutableList<() -> Unit>,
    linkColor: Int
) {
    // Takes the next callback in order; the queue must hold at least as many callbacks as there
    // are link tokens, since removeAt throws on an empty list.
    val link = links.removeAt(0)
    this.append(
        span.text,
        LinkSpanFactory.createLinkSpan(linkColor = linkColor) { link() },
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

private fun String.buildSpannable(
    linkColor: Int = 0,
    links: List<() -> Unit> = listOf()
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val queueLink = links.toMutableList()
    val spans = scanTokens()
    for (span in spans) {
        when (span) {
            is MarkedToken.Bold -> builder.appendBold(span = span)
            is MarkedToken.Link -> builder.appendLink(span = span, links = queueLink, linkColor = linkColor)
            is MarkedToken.Text -> builder.append(SpannableString(span.text))
        }
    }
    return builder
}

fun String.toAnnotatedString() = buildAnnotatedString()

fun String.toSpannable() = buildSpannable()
