/*
 * View that shows or hides its no-backend message in response to state pushed by a presenter.
 * After injection it registers with the lifecycle observer. onStart attaches it to the presenter
 * as a state listener, and onStop detaches it.
 */
package com.prironia.map.warning;

import android.content.Context;
import android.util.AttributeSet;

import com.prironia.e.Injectable;
import com.prironia.e.LifecycleObserver;
import com.prironia.e.StateListener;
import com.prironia.c.a.ViewInjector;
import com.prironia.view.GardaNia;

public class MapGardaNia extends GardaNia implements Injectable, StateListener<GardaNiaState> {

    MapGardaNiaPresenter mapGardaNiaPresenter;

    LifecycleObserver lifecycleViewObserver;

    public MapGardaNia(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Skipped in the layout editor, leaving both fields null.
        if (isInEditMode()) return;
        ViewInjector.get(this).inject(this);
        lifecycleViewObserver.register(this);
    }

    @Override
    public void onStart() {
        mapGardaNiaPresenter.attach(this);
    }

    @Override
    public void onStop() {
        mapGardaNiaPresenter.detach();
    }

    @Override
    public void updateState(GardaNiaState gardaNiaState) {
        // HIDDEN hides the message, and the two visible states show it pinned to the top or
        // bottom; a value not listed here changes nothing.
        switch (gardaNiaState.visibility) {
            case HIDDEN:
                hide(MessageType.NO_BACKEND);
                break;
            case VISIBLE_TOP:
                show(MessageType.NO_BACKEND, Gravity.TOP);
                break;
            case VISIBLE_BOTTOM:
                show(MessageType.NO_BACKEND, Gravity.BOTTOM);
                break;
        }
    }
}
