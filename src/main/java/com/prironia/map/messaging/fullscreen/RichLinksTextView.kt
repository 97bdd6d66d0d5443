/*
 * A text view that turns email addresses, web addresses and phone numbers in its text into
 * tappable links and reports each tap with its LinkType and the matched text. setTextWithLinks
 * sets the text, then hands the view to TextLinker with the three links from buildLinks. Each link
 * is tied to a helper that tags the caller's callback with one fixed type.
 */
package com.prironia.map.messaging.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

import sysalio.velbetia.sdk.links.TextLinker

import com.klinker.android.link_builder.Link

class RichLinksTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        // Selectable text lets users copy an address or number instead of only tapping it.
        setTextIsSelectable(true)
    }

    /**
     * Each call builds a new set of links around the given listener before passing them to
     * TextLinker.
     */
    fun setTextWithLinks(text: CharSequence, onClickListener: (LinkType, String) -> Unit) {
        setText(text)
        TextLinker.of(this).addLinks(buildLinks(onClickListener)).build()
    }

    enum class LinkType {
        URL,
        EMAIL,
        PHONE
    }

    companion object {
        /**
         * Pattern templates shared by every instance and built once from the platform Patterns
         * regexes. The shown code only copies them and never sets a listener on them directly.
         */
        private val emailLinks = Link(Patterns.EMAIL_ADDRESS)
        private val weblinks = Link(Patterns.WEB_URL)
        private val phoneLinks = Link(Patterns.PHONE)

        /**
         * Builds fresh copies of the three shared links for each call, so every view gets its own
         * listener.
         */
        fun buildLinks(onClickListener: (type: RichLinksTextView.LinkType, text: String) -> Unit) =
            listOf(
                Link(emailLinks).l { emailClick(onClickListener, it) },
                Link(weblinks).l { urlClick(onClickListener, it) },
                Link(phoneLinks).l { phoneClick(onClickListener, it) }
            )

        /**
         * Each of the three helpers fixes one LinkType. The activities then map EMAIL to
         * sendEmail, URL to openUrl and PHONE to callPhone.
         */
        private fun emailClick(onClickListener: (type: RichLinksTextView.LinkType, text: String) -> Unit, clickedText: String) = onClickListener(
            LinkType.EMAIL,
            clickedText
        )

        private fun urlClick(onClickListener: (type: RichLinksTextView.LinkType, text: String) -> Unit, clickedText: String) = onClickListener(
            LinkType.URL,
            clickedText
        )

        private fun phoneClick(onClickListener: (type: RichLinksTextView.LinkType, text: String) -> Unit, clickedText: String) = onClickListener(
            LinkType.PHONE,
            clickedText
        )
    }
}
