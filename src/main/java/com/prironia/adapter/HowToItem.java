/*
 * Holds the icon, title and description resource ids and the tap action for one how-to row, all in
 * public mutable fields.
 */
package com.prironia.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import java.beans.ConstructorProperties;

public class HowToItem {
    @StringRes public int titleId;
    @DrawableRes public int iconId;
    @StringRes public int descriptionId;
    public View.OnClickListener clickListener;

    /**
     * The parameters come icon first, unlike the field order, and the annotation names them in
     * that order for bean tools.
     */
    @ConstructorProperties({"iconId", "titleId", "descriptionId", "clickListener"})
    public HowToItem(
            int iconId,
            int titleId,
            int descriptionId,
            View.OnClickListener clickListener) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.clickListener = clickListener;
    }
}
