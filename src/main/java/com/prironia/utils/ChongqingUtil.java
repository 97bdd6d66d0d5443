/*
 * Replaces "chongqing", in any letter case and ignoring surrounding whitespace, with its Chinese
 * name; any other input, null included, is returned unchanged.
 */
package com.prironia.utils;

public final class ChongqingUtil {

    public static String replaceChongqing(String countryOrRegion) {
        if(!StringUtil.isNullOrEmpty(countryOrRegion) && countryOrRegion.trim().equalsIgnoreCase("chongqing")) {
            return "重庆";
        }
        return countryOrRegion;
    }
}
