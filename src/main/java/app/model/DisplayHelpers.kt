/*
 * Converts between integer codes and display names, moves Joda LocalDate values to a requested
 * weekday, applies a visibility state to an Android view, and builds strings and hash values from
 * parts. The functions are independent top-level helpers that share no state, and @file:JvmName
 * exposes them to Java as static methods of DisplayHelpers. The name lookups handle unknown codes
 * in two ways: some throw NullPointerException and others return the text "null". parseDayOfWeek
 * and dayOfWeekName are inverses over the seven Joda day constants.
 */
@file:JvmName("DisplayHelpers")

package app.model

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.navigation.ActionOnlyNavDirections

import com.torvania.framework.navigation.controller.SafeNavController

import util.EnumOrdinals

import java.util.ArrayList

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Takes a Joda day constant (MONDAY is 1 through SUNDAY 7) and returns its upper-case name; any
 * value outside 1..7 throws NullPointerException rather than falling back to a default.
 */
fun dayOfWeekName(value: Int) = when (value) {
    DateTimeConstants.MONDAY -> "MONDAY"
    DateTimeConstants.TUESDAY -> "TUESDAY"
    DateTimeConstants.WEDNESDAY -> "WEDNESDAY"
    DateTimeConstants.THURSDAY -> "THURSDAY"
    DateTimeConstants.FRIDAY -> "FRIDAY"
    DateTimeConstants.SATURDAY -> "SATURDAY"
    DateTimeConstants.SUNDAY -> "SUNDAY"
    else -> throw NullPointerException()
}

/**
 * Only codes 1 and 2 have names; 0 or any other code throws NullPointerException.
 */
fun purchaseSourceName(source: Int) = when (source) {
    1 -> "DEFAULT"
    2 -> "PURCHASES"
    else -> throw NullPointerException()
}

/**
 * Unknown codes, including 0, return the text "null" instead of throwing, so any value can be
 * passed safely to a log message.
 */
fun changeTypeName(type: Int) = when (type) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

/**
 * Codes 1 to 4 give REMOVED, VISIBLE, GONE and INVISIBLE, the same sequence as the branches 0 to 3
 * of applyVisibilityState; other codes yield the text "null".
 */
fun visibilityStateName(state: Int) = when (state) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
}

/**
 * Inverse of dayOfWeekName, so parseDayOfWeek("FRIDAY") returns 5. Matching is exact and
 * case-sensitive, so "Friday" fails. A null value throws NullPointerException, and any other text
 * throws IllegalArgumentException with the value in the message.
 */
@Throws(IllegalArgumentException::class)
fun parseDayOfWeek(value: String?): Int {
    if (value == null) {
        throw NullPointerException("Name is null")
    }
    return when(value) {
        "MONDAY" -> DateTimeConstants.MONDAY
        "TUESDAY" -> DateTimeConstants.TUESDAY
        "WEDNESDAY" -> DateTimeConstants.WEDNESDAY
        "THURSDAY" -> DateTimeConstants.THURSDAY
        "FRIDAY" -> DateTimeConstants.FRIDAY
        "SATURDAY" -> DateTimeConstants.SATURDAY
        "SUNDAY" -> DateTimeConstants.SUNDAY
        else -> throw IllegalArgumentException("No enum constant com.torvania.app.domain.model.DayOfWeek.$value")
    }
}

/**
 * Puts view into the state selected by state. Each step is logged only when FragmentManager
 * logging is enabled at level 2, the value of Log.VERBOSE. An ordinal outside 0 to 3 matches no
 * branch and leaves the view untouched.
 */
fun applyVisibilityState(state: Int, view: View, container: ViewGroup) {
    if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
    }
    // zero-based index of the state constant
    when(EnumOrdinals.ordinal(state)) {
        0 -> { // Remove the view from its parent, if it has one
            // A view with no parent, or whose parent is not a ViewGroup, is left as is.
            val group = view.parent as? ViewGroup
            if (group != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager", "SpecialEffectsController: " +
                                "Removing view $view from container $group"
                    )
                }
                group.removeView(view)
            }
        }
        1 -> { // Add it to the Container if needed and make it VISIBLE
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view $view to VISIBLE"
                )
            }
            // Only a view with no parent is added to container, because addView throws on a view
            // that already has a parent. A view attached elsewhere stays where it is and is only
            // made visible.
            if ((view.parent as? ViewGroup) == null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager", "SpecialEffectsController: " +
                                "Adding view $view to Container $container"
                    )
                }
                container.addView(view)
            }
            view.visibility = View.VISIBLE
        }
        2 -> { // Hide it from the UI, but don't remove it. Make it GONE
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view $view to GONE"
                )
            }
            view.visibility = View.GONE
        }
        3 -> { // Hide it from the UI, but don't remove it. Make it INVISIBLE
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v(
                    "FragmentManager", "SpecialEffectsController: " +
                            "Setting view $view to INVISIBLE"
                )
            }
            view.visibility = View.INVISIBLE
        }
    }
}

/**
 * Returns date itself when it already falls on the requested weekday, and otherwise the next such
 * day. withDayOfWeek picks that weekday inside date's Monday-to-Sunday week. From a Wednesday,
 * asking for Monday gives that week's Monday, which is earlier, so one week is added. Asking for
 * Friday gives the Friday two days later.
 */
fun moveToNextWeekday(date: LocalDate, day: Int): LocalDate {
    // Ordinals 1 to 6 select Monday to Saturday; every other ordinal, including 0, falls back to
    // Sunday.
    val parsedDay = when(EnumOrdinals.ordinal(day)) {
        1 -> DateTimeConstants.MONDAY
        2 -> DateTimeConstants.TUESDAY
        3 -> DateTimeConstants.WEDNESDAY
        4 -> DateTimeConstants.THURSDAY
        5 -> DateTimeConstants.FRIDAY
        6 -> DateTimeConstants.SATURDAY
        else -> DateTimeConstants.SUNDAY
    }
    // parsedDay is already a Joda constant in 1..7, so toJodaDayOfWeek returns it unchanged here
    // and cannot throw.
    val nextDate = date.withDayOfWeek(toJodaDayOfWeek(parsedDay))
    return if (nextDate.isBefore(date)) {
        nextDate.plusWeeks(1)
    } else {
        nextDate
    }
}

/**
 * Mirror of moveToNextWeekday, but day is taken as a Joda constant. From a Wednesday, asking for
 * Friday gives that week's Friday, which is later, so one week is subtracted to reach the Friday
 * five days before. The same weekday returns date. Values outside 1..7 throw NullPointerException.
 */
fun moveToPreviousWeekday(date: LocalDate, day: Int): LocalDate {
    val parsedDay = when(day) {
        DateTimeConstants.MONDAY -> DateTimeConstants.MONDAY
        DateTimeConstants.TUESDAY -> DateTimeConstants.TUESDAY
        DateTimeConstants.WEDNESDAY -> DateTimeConstants.WEDNESDAY
        DateTimeConstants.THURSDAY -> DateTimeConstants.THURSDAY
        DateTimeConstants.FRIDAY -> DateTimeConstants.FRIDAY
        DateTimeConstants.SATURDAY -> DateTimeConstants.SATURDAY
        DateTimeConstants.SUNDAY -> DateTimeConstants.SUNDAY
        else -> throw NullPointerException()
    }
    val nextDate = date.withDayOfWeek(parsedDay)
    return if (nextDate.isAfter(date)) {
        nextDate.minusWeeks(1)
    } else {
        nextDate
    }
}

/**
 * Maps 1..7 onto Joda's MONDAY..SUNDAY constants, which carry the same numbers, so valid input
 * comes back unchanged; anything else throws NullPointerException.
 */
fun toJodaDayOfWeek(day: Int): Int = when (day) {
    1 -> DateTimeConstants.MONDAY
    2 -> DateTimeConstants.TUESDAY
    3 -> DateTimeConstants.WEDNESDAY
    4 -> DateTimeConstants.THURSDAY
    5 -> DateTimeConstants.FRIDAY
    6 -> DateTimeConstants.SATURDAY
    7 -> DateTimeConstants.SUNDAY
    else -> throw NullPointerException()
}

/**
 * Int arithmetic wraps on overflow. computeLinearIndex(2, 3, 4, 1) is 21.
 */
fun computeLinearIndex(first: Int, second: Int, factor: Int, offset: Int): Int {
    return (first + second) * factor + offset
}

/**
 * The last steps of a generated hashCode: adds the last field's hash to the running result, then
 * mixes in the action id (combineHash(31 * r, h, 31, id) is (31 * r + h) * 31 + id).
 */
fun combineHash(result: Int, hash: Int, factor: Int, actionId: Int): Int {
    return (result + hash) * factor + actionId
}

/**
 * Kotlin's toString on a null String gives "null", so lengthOfValuePlus(2, null) is 6 and
 * lengthOfValuePlus(2, "abc") is 5.
 */
fun lengthOfValuePlus(extra: Int, text: String?): Int {
    return text.toString().length + extra
}

/**
 * offset counts back from the end: 1 returns the last element and list.size returns the first. An
 * offset of 0, or one larger than the size, throws IndexOutOfBoundsException.
 */
fun elementFromEnd(offset: Int, list: ArrayList<*>): Any? {
    return list[list.size - offset]
}

/**
 * The result is first, then second, then suffix, so joinTwoWithChar('!', "a", "b") is "ab!". A
 * null second is appended as the text null.
 */
fun joinTwoWithChar(suffix: Char, first: String?, second: String?): String {
    return StringBuilder(first).append(second).append(suffix).toString()
}

fun joinInt(value: Int, prefix: String?): String {
    return StringBuilder(prefix).append(value).toString()
}

fun joinAroundInt(value: Int, prefix: String?, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * capacity only sizes the builder's initial buffer; the result may be longer or shorter than it.
 */
fun joinThreeWithCapacity(capacity: Int, first: String?, second: String?, third: String?): String {
    return StringBuilder(capacity).append(first).append(second).append(third).toString()
}

fun joinFourWithCapacity(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
}

/**
 * Appends a space and the RecyclerView's toString to the caller's builder, which keeps the change
 * after return.
 */
fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String {
    builder.append(' ').append(recyclerView)
    return builder.toString()
}

/**
 * The separator goes between the two numbers, so joinTwoInts("size ", 3, 4, "x") gives "size 3x4".
 */
fun joinTwoInts(prefix: String?, first: Int, second: Int, separator: String?): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

fun joinAroundFragment(prefix: String?, value: Fragment?, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * Kotlin's plus on String? writes a null operand as "null", so plusTwo(null, "b") is "nullb".
 */
fun plusTwo(first: String?, second: String?): String {
    return first + second
}

fun plusThree(first: String?, second: String?, third: String?): String {
    return first + second + third
}

fun joinFour(first: String?, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

/**
 * Appends to the caller's builder and returns its text; the builder stays modified, so a second
 * call repeats value and suffix.
 */
fun finishWithIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * Returns the builder itself rather than a String, so the caller can keep appending before calling
 * toString.
 */
fun builderAroundInt(value: Int, prefix: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * Only actionId is passed along; no argument bundle is built here.
 */
fun navigateWithArg(actionId: Int, controller: SafeNavController) {
    controller.navigate(ActionOnlyNavDirections(actionId))
}

// Only null passes; any real instance fails the cast
fun failIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun joinTwo(first: String?, second: String?): String {
    return StringBuilder(first).append(second).toString()
}

fun joinThree(first: String?, second: String?, third: String?): String {
    return StringBuilder(first).append(second).append(third).toString()
}
