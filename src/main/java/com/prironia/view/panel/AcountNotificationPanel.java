/*
 * A bottom-sheet panel whose content is the account notification layout. All constructors chain to
 * the three-argument one, and the base class inflates the layout there.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.prironia.R;

public class AcountNotificationPanel extends BottomSheetPanel {


    public AcountNotificationPanel(Context context) {
        this(context, null);
    }

    public AcountNotificationPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcountNotificationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        // Called from the base constructor before this class's own initialisation runs, so it must
        // return a constant.
        return R.layout.account_notification_panel;
    }
}
