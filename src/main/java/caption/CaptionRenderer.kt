/*
 * Sizes everything from the decoded pin bitmap: the text size, the label's height and the bitmap's
 * height scale with the pin, and the label's width follows the measured text. The pin itself is
 * only measured, never drawn.
 */
package caption

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws a vehicle marker's caption: the route's minutes and distance in a label right of the pin,
 * on a bitmap that leaves the pin's place free at its left.
 */
object CaptionRenderer {

    fun render(context: Context, minutes: Long, distance: String, lightBlue: Boolean, drawAsSelected: Boolean): Bitmap {
        val pin = BitmapFactory.decodeResource(context.resources, R.drawable.rentable_pin)
        val text = context.getString(R.string.caption_minutes_distance, minutes, distance)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = pin.height / 4f
            color = if (drawAsSelected) Color.WHITE else Color.BLACK
        }
        val padding = textPaint.textSize / 2
        // For a pin 80 px wide and 100 px high: text size 25 and padding 12.5, so the label spans
        // x from 80 to 105 plus the text width, and y from 25 to 75.
        val label = RectF(pin.width.toFloat(), pin.height / 4f, pin.width + textPaint.measureText(text) + 2 * padding, pin.height * 3 / 4f)
        // The +1 covers the fraction that toInt drops from the label's right edge.
        val bitmap = Bitmap.createBitmap(label.right.toInt() + 1, pin.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = when {
                lightBlue -> 0xff81d4fa.toInt()
                drawAsSelected -> 0xff1e6fd9.toInt()
                else -> Color.WHITE
            }
        }
        canvas.drawRoundRect(label, padding, padding, background)
        // Subtracting half of descent plus ascent from the label's center puts the text's vertical
        // middle on that center.
        canvas.drawText(text, label.left + padding, label.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        return bitmap
    }
}
