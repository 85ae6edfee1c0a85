/*
 * Companion helpers for copying text to the clipboard and checking the SIM operator code.
 */
package com.elbevio.lib.framework.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager

import java.util.Locale

class OSUtil {
    companion object{
        fun copyContentToClipboard(content: String?, context: Context) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Label" is only the clip's user-visible description; the content is what gets
            // pasted.
            val clip = ClipData.newPlainText("Label", content)
            clipboard.setPrimaryClip(clip)
        }

        private fun getSimOperator(c: Context): String? {
            val manager = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Any exception from the telephony query becomes null, which isChinaSimCard then
            // reports as false.
            return try {
                manager.simOperator
            } catch (e: Exception) {
                null
            }
        }

        private fun isOperatorEmpty(operator: String?): Boolean {
            // Null, empty, or any text containing "null" in any letter case counts as no operator.
            // For example, "NULL" returns true here.
            return operator == null || operator == "" || operator.lowercase(
                Locale.US
            ).contains("null")
        }

        fun isChinaSimCard(c: Context): Boolean {
            val simOperator = getSimOperator(c)
            // For example, "46001" gives true and "31026" gives false.
            return if (isOperatorEmpty(simOperator)) false else simOperator!!.startsWith("460")
        }
    }
}
