/*
 * Gathers unrelated helpers on one singleton that also acts as an InstanceFactory. encodeToken
 * reads the mutable token, code and appContext fields at call time and packs them into a Base64
 * JSON string. selectEncodingMode scores six numbered modes over the upcoming characters and picks
 * the cheapest, with help from countMinimum, isWideChar and isSimpleChar. splitNameFromApk turns
 * split APK file names into config names. resumeDispatched resumes a coroutine from a
 * DispatchedTask through kotlinx internals, which is why visibility checks are suppressed for the
 * file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.content.Context
import android.util.Base64
import com.vapp.admoblibrary.R
import factory.InstanceFactory
import java.io.File
import java.util.Arrays
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.math.ceil
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import org.json.JSONObject

object AppSplitUtil:InstanceFactory{
    var helper: AppHelper?=null
    /**
     * Written into the JSON as "code" on every encodeToken call, so a change affects only later
     * tokens.
     */
    var code=504
    var lastValue: String?=null
    /**
     * Preferred token_id; when it is null or empty, encodeToken falls back to the meta call
     * instead.
     */
    var token: String?=""
    /**
     * Passed to that fallback call and stays null until something assigns it.
     */
    var appContext:Context?=null

    /**
     * Builds a JSON description (os, version, token, code) and returns it Base64 encoded,
     * or an empty string if building it fails.
     */
    fun encodeToken(): String {
        var result:String=""
        // Any failure below, in JSONObject.put or in encoding, is swallowed and leaves result as
        // the empty string.
        try {
            val json = JSONObject()
            json.put("os", "Android")
            json.put("version", "1.0.0")
            if(!token.isNullOrEmpty()){
                json.put("token_id",token)
            }else{
                // If the fallback throws, token_id is still written as an empty string, so the key
                // is present whenever building succeeds.
                try {
                    json.put("token_id", com.pgl.ssdk.ces.a_2.meta(303,appContext,null))
                } catch(e: Throwable) {
                    json.put("token_id", "")
                }
            }

            json.put("code", code)
            // Flag 2 is Base64.NO_WRAP, so the output is a single line with no newline characters.
            result = Base64.encodeToString(json.toString().toByteArray(), 2)
        } catch(e: Throwable) {
        }
        return result
    }
    /**
     * The attributes are listed alphabetically, so srb_rating sits at position 7; any code that
     * indexes by position depends on this order.
     */
    val starRatingAttrs = intArrayOf(
        R.attr.srb_clearRatingEnabled,
        R.attr.srb_clickable,
        R.attr.srb_drawableEmpty,
        R.attr.srb_drawableFilled,
        R.attr.srb_isIndicator,
        R.attr.srb_minimumStars,
        R.attr.srb_numStars,
        R.attr.srb_rating,
        R.attr.srb_scrollable,
        R.attr.srb_starHeight,
        R.attr.srb_starPadding,
        R.attr.srb_starWidth,
        R.attr.srb_stepSize
    )


    
    /**
     * Rounds each of the six costs up into intCosts and returns the smallest value; smallest ends
     * with 1 at every index holding that minimum and 0 elsewhere. For example, costs 1.5, 2, 2, 3,
     * 2.2, 1.25 round to 2, 2, 2, 3, 3, 2, which gives 2 with flags at 0, 1, 2 and 5. Both arrays
     * need at least six entries.
     */
    fun countMinimum(costs:FloatArray, intCosts:IntArray, smallest:ByteArray):Int {
        Arrays.fill(smallest, 0.toByte())
        var min:Int=2147483647
        for (i in 0..5) {
            intCosts.set(i,Math.ceil(costs.get(i).toDouble()).toInt())
            if (min > intCosts.get(i)) {
                min = intCosts.get(i)
                // A new, lower minimum invalidates the earlier flags, so they are cleared before
                // the check below flags this index.
                Arrays.fill(smallest, 0.toByte())
            }
            if (min == intCosts.get(i)) {
                smallest.set(i,(smallest.get(i)+1).toByte())
            }
        }

        return min
    }


     /**
      * Returns Nothing, so callers can use it as an expression; the code is padded to four hex
      * digits, e.g. 'é' gives 00e9.
      */
     fun throwIllegalChar(text:Char):Nothing {
        val char = Integer.toHexString(text.code)
        val padded = "0000".substring(0, 4 - char.length) + char
        throw IllegalArgumentException("Illegal character: " + text + " (0x" + padded + ")")
    }


    /**
     * Covers codes 0x80..0xFF, which each mode's cost function charges most for.
     */
    fun isWideChar(text:Char):Boolean {
        return text >= '\u0080' && text <= '\u00ff'
    }



    /**
     * Carriage return, '*', '>', space, digits and upper-case letters.
     */
    fun isSimpleChar(text:Char):Boolean {
        return text == '\r' || text == '*' || text == '>' || text == ' ' || text >= '0' && text <= '9' || text >= 'A' && text <= 'Z'
    }


    /**
     * Looks ahead from [index] and returns the cheapest encoding mode (0..5) for the
     * following characters, starting from the mode [lastVal].
     */
     fun selectEncodingMode(text:String, index:Int,lastVal:Int):Int {
        // Past the end there is nothing to weigh, so the current mode is kept.
        if (index >= text.length) {
            return lastVal
        } else {
            val costs: FloatArray
            // Staying in the current mode starts at 0. Leaving mode 0 costs 1, or 1.25 for mode 5.
            // From another mode a switch costs 2, or 2.25 for mode 5, and going back to mode 0
            // costs 1.
            if (lastVal == 0) {
                costs = FloatArray(6)
                costs.set(5,1.25f)
                costs.set(4, 1.0f)
                costs.set(3,1.0f)
                costs.set(2,1.0f)
                costs.set(1,1.0f)
                costs.set(0,0.0f)
            } else {
                costs = FloatArray(6)
                costs.set(5, 2.25f)
                costs.set(4, 2.0f)
                costs.set(3,2.0f)
                costs.set(2,2.0f)
                costs.set(1,2.0f)
                costs.set(0,1.0f)
                costs.set(lastVal,0.0f)
            }

            var consumed=0

            while (true) {
                val position = index + consumed
                // Once the text runs out, mode 0 wins any tie for the minimum. After that comes a
                // sole minimum at 5, 4, 2 or 3, in that order, and mode 1 otherwise.
                if (position == text.length) {
                    val minFlags = ByteArray(6)
                    val intCosts = IntArray(6)
                    val min = countMinimum(costs, intCosts, minFlags)
                    var minCount = 0
                    for (i in 0..5) {
                        minCount += minFlags[i].toInt()
                    }
                    if (intCosts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && minFlags[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && minFlags[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && minFlags[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && minFlags[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val sourceChar = text.get(position)
                ++consumed
                // Mode 0 charges half a unit per digit. Any other character first rounds the
                // running cost up, then adds 2 for codes 0x80..0xFF or 1 otherwise.
                if (sourceChar.toInt() >= 48 && sourceChar.toInt() <= 57) {
                    costs.set(0,costs.get(0)+0.5f)
                } else if (isWideChar(sourceChar)) {
                    costs.set(0,ceil(costs.get(0).toDouble()).toFloat()+2.0f)
                } else {
                    costs.set(0,ceil(costs.get(0).toDouble()).toFloat()+1.0f)
                }
                // Modes 1 and 2 charge two thirds for space and digits, plus upper case in mode 1
                // or lower case in mode 2; other characters cost more.
                if (sourceChar.toInt() == 32 || sourceChar.toInt() >= 48 && sourceChar.toInt() <= 57 || sourceChar.toInt() >= 65 && sourceChar.toInt() <= 90) {
                    costs.set(1,costs.get(1)+0.6666667f)
                } else if (isWideChar(sourceChar)) {
                    costs.set(1,costs.get(1)+2.6666667f)
                } else {
                    costs.set(1,costs.get(1)+1.3333334f)
                }
                if (sourceChar.toInt() == 32 || sourceChar.toInt() >= 48 && sourceChar.toInt() <= 57 || sourceChar.toInt() >= 97 && sourceChar.toInt() <= 122) {
                    costs.set(2,costs.get(2)+0.6666667f)
                } else if (isWideChar(sourceChar)) {
                    costs.set(2,costs.get(2)+2.6666667f)
                } else {
                    costs.set(2,costs.get(2)+1.3333334f)
                }
                if (isSimpleChar(sourceChar)) {
                    costs.set(3,costs.get(3)+0.6666667f)
                } else if (isWideChar(sourceChar)) {
                    costs.set(3,costs.get(3)+4.3333335f)
                } else {
                    costs.set(3,costs.get(3)+3.3333333f)
                }
                // Mode 4 charges 0.75 for codes 32..94, which run from space to '^'.
                if (sourceChar.toInt() >= 32 && sourceChar.toInt() <= 94) {
                    costs.set(4,costs.get(4)+0.75f)
                } else if (isWideChar(sourceChar)) {
                    costs.set(4,costs.get(4)+4.25f)
                } else {
                    costs.set(4,costs.get(4)+3.25f)
                }
                // Mode 5 charges a flat 1 per character, whatever it is.
                costs.set(5, costs.get(5)+1.0f)
                // Decisions start only after four characters, and the loop keeps consuming until a
                // return fires. For "1234" from mode 0, the costs reach 2, 3.67, 3.67, 3.67, 4,
                // 5.25, which round to 2, 4, 4, 4, 4, 6, so mode 0 is returned.
                if (consumed >= 4) {
                    val intCosts = IntArray(6)
                    val minFlags = ByteArray(6)
                    countMinimum(costs, intCosts, minFlags)
                    var minCount = 0
                    var i = 0
                    while (i < 6) {
                        minCount += minFlags[i].toInt()
                        ++i
                    }
                    if (intCosts[0] < intCosts[5] && (intCosts[0] < intCosts[1]) && (intCosts[0] < intCosts[2]) && (intCosts[0] < intCosts[3]) && (intCosts[0] < intCosts[4])) {
                        return 0
                    }
                    // Mode 5 wins if it is strictly cheaper than mode 0, or if none of modes 1..4
                    // shares the minimum.
                    if (intCosts[5] < intCosts[0] || (minFlags[1] + minFlags[2] + minFlags[3] + minFlags[4]) == 0) {
                        return 5
                    }
                    if (minCount == 1 && (minFlags[4]).toInt() > 0) {
                        return 4
                    } else if ((minCount == 1) && (minFlags[2]).toInt() > 0) {
                        return 2
                    } else if ((minCount == 1) && (minFlags[3]).toInt() > 0) {
                        return 3
                    } else {
                        // Mode 1 needs a margin: its cost plus 1 must beat modes 0, 5, 4 and 2.
                        if (intCosts[1] + 1 < intCosts[0] && (intCosts[1] + 1 < intCosts[5]) && (intCosts[1] + 1 < intCosts[4]) && (intCosts[1] + 1 < intCosts[2])) {
                            if (intCosts[1] < intCosts[3]) {
                                return 1
                            }

                            if (intCosts[1] == intCosts[3]) {
                                // On a tie with mode 3, the scan starts one past the next unread
                                // character. It returns 3 if a '\r', '*' or '>' appears before any
                                // character outside isSimpleChar, and 1 otherwise.
                                var next = index + consumed + 1
                                while (next < text.length) {
                                    val nextChar = text.get(next)
                                    if (nextChar.toInt() != 13 && nextChar.toInt() != 42 && nextChar.toInt() != 62) {
                                        if (!isSimpleChar(nextChar)) {
                                            break
                                        }

                                        ++next
                                        continue
                                    }

                                    return 3
                                }

                                return 1
                            }
                        }
                    }
                }
            }
        }
    }


     /**
      * Rejects non-.apk names, and maps base-master or base-main to the empty string.
      */
     fun splitNameFromApk(apk:File):String {
        if (!apk.name.endsWith(".apk")) {
            throw IllegalArgumentException("Non-apk found in splits directory.")
        } else {
            // Removes the extension along with an optional underscore-number suffix, e.g.
            // feature-master_2.apk becomes feature-master.
            val s=apk.name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
            return   if (("base-master" == s || "base-main" == s)) {
                    ""
            } else {
                // Every "base-" and every "-" is replaced, not just the first. For example,
                // base-xxhdpi gives config.xxhdpi, feature-master gives feature.config.master and
                // then feature, and feature-xxhdpi gives feature.config.xxhdpi.
                if (s.startsWith("base-")) s.replace("base-", "config.") else s.replace(
                    "-",
                    ".config."
                ).replace(".config.master", "").replace(".config.main", "")
            }
        }
    }


    /**
     * Each call returns a new, empty map that iterates in insertion order.
     */
    override fun create(): Any = LinkedHashMap<Any?, Any?>()

    /**
     * Resumes [continuation] with the task's result; when [dispatched] is true the wrapped
     * continuation is resumed directly with its thread context applied.
     */
    fun <T> resumeDispatched(
        result: DispatchedTask<T>,
        continuation: Continuation<T>,
        dispatched: Boolean
    ) {
        // The state is taken once and serves both the exception check and the success value.
        val value = result.takeState()
        val exception = result.getExceptionalResult(value)
        val outcome = if (exception != null) Result.failure(exception) else Result.success(result.getSuccessfulResult<T>(value))
        if (dispatched) {
            // The cast throws if dispatched is true but continuation is not a
            // DispatchedContinuation.
            continuation as DispatchedContinuation<T>
            val callerFrame = continuation.continuation
            val ctx = callerFrame.context
            // Installs the thread context elements from countOrElement and keeps the previous
            // values so they can be restored.
            val oldValue = updateThreadContext(ctx, continuation.countOrElement)
            // When elements were installed, the completion chain is told, so an undispatched
            // completion can take part in restoring; null means this method restores them itself.
            val newState = if (oldValue !== NO_THREAD_ELEMENTS) {
                callerFrame.updateUndispatchedCompletion(ctx, oldValue)
            } else {
                null
            }
            try {
                continuation.continuation.resumeWith(outcome)
            } finally {
                // Runs even if resumeWith throws; restoring is skipped only when
                // clearThreadContext on the returned completion reports false.
                if (newState == null || newState.clearThreadContext()) {
                    restoreThreadContext(ctx, oldValue)
                }
            }
        } else {
            // Resumes the given continuation as it is, with no thread context change.
            continuation.resumeWith(outcome)
        }
    }

}
