/*
 * Shows a version label in the navigation drawer and makes tapping that label open a feedback
 * intent from this application.
 */
package com.prironia.application;

import android.widget.TextView;

import com.prironia.R;
import com.prironia.utils.IntentUtils;
import com.prironia.view.DrawerContentLayout;

public abstract class BaseApplication extends android.app.Application {

    public void setupBuildNumberInDrawer(DrawerContentLayout drawerContentLayout) {
        TextView buildNumberTextView = (TextView) drawerContentLayout.findViewById(R.id.tvBuildNumber);
        // Both version strings are fixed literals joined as "2.53.0 (2.22.0)", not read from build
        // settings.
        String drawerVersion = String.format("%s (%s)", "2.53.0", "2.22.0");
        buildNumberTextView.setText(drawerVersion);
        // tapping the build number opens a feedback intent
        buildNumberTextView.setOnClickListener(v -> IntentUtils.sendFeedbackIntent(this));
    }
}
