/*
 * Image view that shows or hides itself as an outage presenter directs, without ever opening a
 * dialog. Construction injects its fields and registers it with a lifecycle observer. onStart then
 * attaches it to the presenter through the OutageView interface, and onStop detaches it.
 */
package com.prironia.map.outage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.prironia.c.a.ViewInjector;
import com.prironia.e.Injectable;
import com.prironia.e.LifecycleObserver;

public class FakeOutageMessageView extends AppCompatImageView implements Injectable, OutageMessagePresenter.OutageView {

    OutageMessagePresenter outageMessagePresenter;

    LifecycleObserver lifecycleViewObserver;

    public FakeOutageMessageView(Context context) {
        this(context, null);
    }

    public FakeOutageMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeOutageMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor nothing is injected, so both fields stay null and the view is never
        // registered.
        if (isInEditMode()) return;
        ViewInjector.get(this).inject(this);
        lifecycleViewObserver.register(this);
    }

    @Override
    public void onStart() {
        outageMessagePresenter.attach(this);
    }

    @Override
    public void onStop() {
        outageMessagePresenter.detach();
    }

    @Override
    public void hideOutage() {
        setVisibility(GONE);
    }

    @Override
    public void showOutage(OutageMessagePresenter.OutageData outageData) {
        setVisibility(INVISIBLE);
    }
}
