/*
 * Lets an activity open the system picker for postal addresses and get the chosen one back as
 * text. createIntent asks for a pick from the postal-address directory type. parseResult queries
 * the returned data URI through the injected ContentResolver, and readContactName joins the first
 * row's street, postcode and city with spaces. A missing URI, a null cursor or an empty cursor
 * gives null.
 */
package search.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import androidx.activity.result.contract.ActivityResultContract

class ContactPickerContract(private val contentResolver: ContentResolver) : ActivityResultContract<Unit?, String?>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "vnd.android.cursor.dir/postal-address_v2"
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val contactUri = intent?.data
        return if (contactUri != null) readContactName(contactUri) else null
    }

    private fun readContactName(contactUri: Uri): String? =
        contentResolver.query(contactUri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // use closes the cursor once this string is built.
                listOf(
                    cursor.getColumnValue(StructuredPostal.STREET),
                    cursor.getColumnValue(StructuredPostal.POSTCODE),
                    cursor.getColumnValue(StructuredPostal.CITY)
                ).joinToString(" ")
            } else {
                null
            }
        }

    private companion object ContactColumnReader {
        // Returns null when the cursor has no such column.
        private fun Cursor.getColumnValue(column: String): String? {
            val columnIndex = this.getColumnIndex(column)
            return when {
                // getColumnIndex returns -1 for a column the cursor lacks, so negative indexes
                // never reach getString.
                columnIndex < 0 -> null
                else -> this.getString(columnIndex)
            }
        }
    }
}
