/*
 * Holds the expanded content of a notification: a type, a value and an array of actions, plus
 * optional custom big text and a custom image URL set through setCustomProperties.
 * convertToRegularTypeFromCustom folds the custom fields into type and value, so it must run after
 * setCustomProperties for those fields to show up in getType and getValue.
 */
package com.ibm.mce.sdk.notification;

import com.ibm.mce.sdk.api.notification.Action;
import com.ibm.mce.sdk.api.notification.Expandable;
import com.ibm.mce.sdk.api.notification.ExpandableType;

/**
 * Implementation of the {@link com.ibm.mce.sdk.api.notification.Expandable} interface See interface
 * documentation for more information
 */

public class ExpandableImpl implements Expandable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    private Action[] actions;
    private String   customBigText  = null;
    private String   customImageUrl = null;
    private ExpandableType type;
    private String   value;

    /**
     * The actions array is stored as given, so getActions returns the caller's own array.
     */
    ExpandableImpl(ExpandableType type, String value, Action[] actions) {
        this.type = type;
        this.value = value;
        this.actions = actions;
    }

    /**
     * Replaces the constructor's type and value. Big text wins over the image URL: with both set,
     * the type is text and the value is the big text. With neither set, the type is text and the
     * value is empty. An image URL alone gives the image type.
     */
    void convertToRegularTypeFromCustom() {
        if (customBigText != null) {
            type = ExpandableType.text;
            value = customBigText;
        }
        else if (customImageUrl == null) {
            type = ExpandableType.text;
            value = "";
        }
        else {
            type = ExpandableType.image;
            value = customImageUrl;
        }
    }

    @Override
    public Action[] getActions() {
        return actions;
    }

    @Override
    public String getCustomBigText() {
        return customBigText;
    }

    @Override
    public String getCustomImageUrl() {
        return customImageUrl;
    }

    @Override
    public ExpandableType getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setCustomProperties(String customBigText, String customImageUrl) {
        this.customBigText = customBigText;
        this.customImageUrl = customImageUrl;
    }
}
