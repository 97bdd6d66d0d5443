/*
 * A selectable text view that turns email addresses, web URLs and phone numbers in its text into
 * clickable links. setTextWithLinks sets the text, then has LinkBuilder apply new Link objects
 * built from three shared pattern links. Each link reports its matched text to one callback,
 * together with a LinkType naming the pattern that matched.
 */
package map.messaging.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatTextView
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

class RichLinksTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setTextIsSelectable(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextIsSelectable(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setTextIsSelectable(true)
    }

    enum class LinkType {
        URL,
        EMAIL,
        PHONE
    }

    fun setTextWithLinks(text: CharSequence, onClickListener: (LinkType, String) -> Unit) {
        // The text is set before LinkBuilder runs because LinkBuilder.on(this) works on the text
        // the view already holds.
        setText(text)
        LinkBuilder.on(this)
            .addLinks(createLinks(onClickListener))
            .build()
    }

    companion object {
        private val emailLinks = Link(
            Patterns.EMAIL_ADDRESS
        )
        private val weblinks = Link(
            Patterns.WEB_URL
        )
        private val phoneLinks = Link(
            Patterns.PHONE
        )

        private fun onEmailClicked(
            onClickListener: (LinkType, String) -> Unit,
            text: String
        ) {
            onClickListener.invoke(LinkType.EMAIL, text)
        }

        private fun onUrlClicked(
            onClickListener: (LinkType, String) -> Unit,
            text: String
        ) {
            onClickListener.invoke(LinkType.URL, text)
        }

        private fun onPhoneClicked(
            onClickListener: (LinkType, String) -> Unit,
            text: String
        ) {
            onClickListener.invoke(LinkType.PHONE, text)
        }

        /**
         * Each call builds new Link objects from the shared templates and sets the listener on
         * those, so listeners from different calls never land on the shared template objects. The
         * list order is email, web, phone.
         */
        fun createLinks(onClickListener: (LinkType, String) -> Unit): List<Link> {
            return listOf(
                Link(emailLinks).setOnClickListener { onEmailClicked(onClickListener, it) },
                Link(weblinks).setOnClickListener { onUrlClicked(onClickListener, it) },
                Link(phoneLinks).setOnClickListener { onPhoneClicked(onClickListener, it) }
            )
        }
    }
}
