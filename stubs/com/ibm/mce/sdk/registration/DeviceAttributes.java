// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the attributes of
// this device (model, OS, app version) that changed since they were last sent.
package com.ibm.mce.sdk.registration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.StringAttribute;

import java.util.ArrayList;
import java.util.List;

public final class DeviceAttributes {
    private DeviceAttributes() {
    }

    public static List<Attribute> getUpdatedAttributes(Context context) throws PackageManager.NameNotFoundException {
        List<Attribute> changed = new ArrayList<>();
        String[][] current = {
                {"deviceModel", Build.MODEL},
                {"osVersion", Build.VERSION.RELEASE},
                {"appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName},
        };
        for (String[] attribute : current) {
            String key = "device." + attribute[0];
            if (!String.valueOf(attribute[1]).equals(Preferences.getString(context, key, null))) {
                changed.add(new StringAttribute(attribute[0], attribute[1]));
                Preferences.setString(context, key, String.valueOf(attribute[1]));
            }
        }
        return changed;
    }
}
