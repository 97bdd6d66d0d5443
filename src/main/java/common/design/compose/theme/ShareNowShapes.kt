package common.design.compose.theme

import D.g_2
import android.annotation.SuppressLint
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Small and medium components get 4dp corners; large components get square 0dp corners.
 */
@SuppressLint("MissingDoc")
val ShareNowShapes: Shapes = Shapes(
    small = g_2.c(4.dp),
    medium = g_2.c(4.dp),
    large = g_2.c(0.dp)
)
