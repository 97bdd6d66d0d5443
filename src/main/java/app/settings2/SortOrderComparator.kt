/*
 * Orders a_2 values by ascending a() through compareValues; if a() is nullable, null sorts first.
 */
package app.settings2

import com.usercentrics.sdk.v2.settings.data.a_2

class SortOrderComparator : Comparator<a_2> {
    override fun compare(o1: a_2, o2: a_2): Int {
        return compareValues(o1.a(), o2.a())
    }
}
