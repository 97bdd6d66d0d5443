package viewbinding

import android.widget.RadioGroup
import androidx.core.view.children

/**
 * The position, among the group's children, of its checked button; null while none is checked.
 */
fun RadioGroup.getCheckedIndex(): Int? =
    children.indexOfFirst { it.id == checkedRadioButtonId }.takeIf { it >= 0 }
