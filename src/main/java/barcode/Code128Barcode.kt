package barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer

/**
 * A Code 128 barcode of the value it is given, drawn as a bitmap of the asked size.
 */
class Code128Barcode(private val context: Context) : (String?) -> Unit {

    private var value: String? = null

    override fun invoke(value: String?) {
        this.value = value
    }

    /**
     * Black bars on white; an empty value gives a blank bitmap.
     */
    fun scaled(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val code = value?.takeIf { it.isNotEmpty() } ?: return bitmap
        val matrix = Code128Writer().encode(code, BarcodeFormat.CODE_128, width, height)
        for (x in 0 until width) for (y in 0 until height) {
            if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        return bitmap
    }
}
