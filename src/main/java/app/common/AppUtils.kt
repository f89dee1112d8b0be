/*
 * Provides static helpers: one opens an HTTP GET connection, one deletes text around a collapsed
 * cursor, and one reads a package's signatures. Another tests for the emoji2 spannable type, and
 * the last lazily creates a shared Room database. The companion functions need no instance. The
 * instance methods read no fields of AppUtils. The database helper stores what it builds in
 * StatisticsDatabase.INSTANCE, so later calls return that same object.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import androidx.room.Room as DatabaseBuilders
import android.view.inputmethod.InputConnection as EmojiInputConnection
import androidx.emoji2.text.SpannableBuilder as EmojiSpannable
import app.widget.task.HttpResponse
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AppUtils {
    companion object {
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(client: String): HttpResponse {
            val u = URL(client)
            val h = u.openConnection() as HttpURLConnection
            h.requestMethod = "GET"
            h.connect()
            return HttpResponse(h)
        }

        /***
         * 删除表情
         *
         * @param inputConnection
         * @param editable
         * @param beforeLength
         * @param afterLength
         * @param onlyOne 是否只删除一个序列
         * @return true 删除是有效的 false 未删除任何内容
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: EmojiInputConnection?, editable: Editable?, beforeLength: Int, afterLength: Int,
            onlyOne: Boolean
        ): Boolean {
            // A null editable or a negative length leaves the text untouched and returns false.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            // -1 means the editable carries no selection, so there is no cursor to delete around.
            if (selectionStart == -1 || selectionEnd == -1)
                return false
            // text selected
            if (selectionStart != selectionEnd) {
                return false
            }

            // -1 marks that no valid start was found. Only a successful walk or the plain-mode
            // branch replaces it.
            var deleteBeforeLength = -1
            // The walk moves left from the cursor, counting code points rather than UTF-16 units.
            // A plain char costs one, and a low surrogate counts only once its high surrogate is
            // read next. A stray high surrogate or an unpaired low surrogate aborts. Example: for
            // "a😀" with the cursor at 3 and beforeLength 1, the low surrogate sets the flag and
            // the high surrogate brings n to 0, so the start becomes 1.
            if (onlyOne) {
                var surrogate = false
                var n = Math.max(beforeLength, 0)
                val length = editable.length
                if (selectionStart in 0..length && n >= 0) {
                    while (true) {
                        if (n == 0) {
                            // position is set to where the surplus length has ended
                            deleteBeforeLength = selectionStart
                            break
                        }
                        if (--selectionStart < 0) {
                            // reached the beginning; an unpaired low surrogate leaves the range invalid
                            if (!surrogate) {
                                deleteBeforeLength = 0
                            }
                            break
                        }
                        val c = editable[selectionStart]
                        if (surrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            n--
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            n--
                        } else if (Character.isHighSurrogate(c)) {
                            break
                        } else {
                            surrogate = true
                        }
                    }
                }
            } else {
                // Plain mode subtracts UTF-16 units and clamps at 0: a cursor at 2 with
                // beforeLength 5 gives 0.
                deleteBeforeLength = Math.max(selectionStart - beforeLength, 0)
            }

            // A broken surrogate pair on the left cancels the whole deletion.
            if (deleteBeforeLength == -1) {
                return false
            }

            var deleteAfterLength = -1
            // This mirrors the left walk, moving right. A high surrogate sets the flag and must be
            // followed by a low surrogate, and selectionEnd advances past every unit consumed.
            // Example: for "😀b" with the cursor at 0 and afterLength 1, reading the high surrogate
            // moves the end to 1, and reading the low surrogate brings n to 0 with the end at 2.
            if (onlyOne) {
                var surrogate = false
                var n = Math.max(afterLength, 0)
                val length = editable.length
                if (selectionEnd in 0..length && n >= 0) {
                    while (true) {
                        if (n == 0) {
                            // position is set to where the surplus length has ended
                            deleteAfterLength = selectionEnd
                            break
                        }
                        if (selectionEnd >= length) {
                            // reached the end; an unpaired high surrogate leaves the range invalid
                            if (!surrogate) {
                                deleteAfterLength = length
                            }
                            break
                        }
                        val c = editable[selectionEnd]
                        if (surrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            n--
                            selectionEnd++
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            n--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            selectionEnd++
                            surrogate = true
                        }
                    }
                }
            } else {
                // The end is clamped to the text length: a cursor at 4 with afterLength 10 in 6
                // chars gives 6.
                deleteAfterLength = Math.min(selectionEnd + afterLength, editable.length)
            }

            if (deleteAfterLength == -1) {
                return false
            }

            // Only EmojiSpan objects overlapping the computed range count. When none overlap,
            // nothing is deleted and false is returned, even for a non-empty range.
            val spans = editable.getSpans(deleteBeforeLength, deleteAfterLength, EmojiSpan::class.java)
            var hasDeletedEmoji = false

            if (!spans.isNullOrEmpty()) {
                var realDeleteBeforeIndex = deleteBeforeLength
                var realDeleteAfterIndex = deleteAfterLength
                // The range is widened to each span's full extent so a partly covered emoji goes
                // whole. For example, range 5..6 with a span at 4..8 becomes 4..8.
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    realDeleteBeforeIndex = Math.min(spanStart, realDeleteBeforeIndex)
                    realDeleteAfterIndex = Math.max(spanEnd, realDeleteAfterIndex)
                }
                realDeleteBeforeIndex = Math.max(realDeleteBeforeIndex, 0)
                realDeleteAfterIndex = Math.min(realDeleteAfterIndex, editable.length)
                // The deletion is wrapped in a batch edit on the input connection. This requires
                // inputConnection to be non-null whenever spans are found.
                inputConnection!!.beginBatchEdit()
                editable.delete(realDeleteBeforeIndex, realDeleteAfterIndex)
                inputConnection.endBatchEdit()
                hasDeletedEmoji = true
            }
            return hasDeletedEmoji
        }
    }

    /**
     * 获取程序包的所有签名
     *
     * @param packageManager Package管理
     * @param packageName    Package名称
     * @return Package的所有签名
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // GET_SIGNATURES is the flag that makes packageInfo.signatures get filled. An unknown
        // package throws NameNotFoundException rather than returning null.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    /**
     * 判断指定CharSequence是否为表情Spannable类型。
     *
     * @param charSequence CharSequence
     * @return 是表情Spannable类型，返回true；否则返回false。
     */
    fun isEmojiSpannable(charSequence: CharSequence): Boolean {
        // This is true for the emoji2 SpannableBuilder type and its subclasses, not for other
        // spannables that merely carry emoji spans.
        return charSequence is EmojiSpannable
    }

    /**
     * Uses double-checked lazy creation. The unlocked read returns an existing database at once.
     * The second check inside the lock stops two threads that both saw null from each building a
     * database named promotion_statistics.
     */
    fun getStatisticsDatabase(context: Context): StatisticsDatabase {
        if (StatisticsDatabase.INSTANCE != null) {
            return StatisticsDatabase.INSTANCE!!
        }

        synchronized(this) {
            if (StatisticsDatabase.INSTANCE == null) {
                StatisticsDatabase.INSTANCE =
                    DatabaseBuilders.databaseBuilder(context, StatisticsDatabase::class.java, "promotion_statistics")
                        .build() as StatisticsDatabase
            }
            return StatisticsDatabase.INSTANCE!!
        }
    }
}
