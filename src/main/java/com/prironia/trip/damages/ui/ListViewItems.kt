/*
 * Enumerates the kinds of rows a damage list view can show.
 */
package com.prironia.trip.damages.ui

enum class ListViewItems {
    ITEM_DAMAGE_HEADER,
    ITEM_LOADING,
    ITEM_DAMAGE_HEADER_DENMARK,
    DAMAGE_NO_ITEM_VIEW,
    DAMAGE_LIST_ITEM,
    LIST_TITLE
}
