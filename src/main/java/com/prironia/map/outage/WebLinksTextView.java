/*
 * Text view that turns web addresses in its text into clickable links through LinkBuilder.
 */
package com.prironia.map.outage;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Patterns;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

public class WebLinksTextView extends AppCompatTextView {

    /**
     * One link rule matching web URLs, shared by every call to setTextWithLinks; each call sets
     * its click listener anew.
     */
    private final Link webLinks = new Link(Patterns.WEB_URL);

    public WebLinksTextView(Context context) {
        this(context, null);
    }

    public WebLinksTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLinksTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWithLinks(CharSequence text, Link.OnClickListener listener) {
        // LinkBuilder styles the text already in the view, so the text is set before build runs.
        setText(text);
        LinkBuilder
            .on(this)
            .addLink(webLinks.setOnClickListener(listener))
            .build();
    }

    public void addLink(Link link) {
        LinkBuilder
            .on(this)
            .addLink(link)
            .build();
    }
}
