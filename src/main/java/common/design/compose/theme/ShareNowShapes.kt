/*
 * Material shape set passed to ShareNowTheme: small and medium components get 4dp rounded corners,
 * large ones square corners.
 */
package common.design.compose.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

@SuppressLint("MissingDoc")
val ShareNowShapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
