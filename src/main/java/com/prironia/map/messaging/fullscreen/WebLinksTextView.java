/*
 * Selectable text view that turns web URLs in its text into clickable links through LinkBuilder,
 * calling the caller's click handler.
 */
package com.prironia.map.messaging.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatTextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

public class WebLinksTextView extends AppCompatTextView {

    private final Link webLinks;

    public WebLinksTextView(Context context) {
        this(context, null);
    }

    public WebLinksTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLinksTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextIsSelectable(true);
        webLinks = new Link(Patterns.WEB_URL);
    }

    /**
     * The text must be set before building, because links are applied to the current text. Each
     * call reuses the single Link and replaces its listener.
     */
    public void setTextWithLinks(CharSequence text, Link.OnClickListener webLinksClickListener) {
        setText(text);

        LinkBuilder builder = LinkBuilder.on(this);
        webLinks.setOnClickListener(webLinksClickListener);
        builder.addLink(webLinks);
        builder.build();
    }
}
