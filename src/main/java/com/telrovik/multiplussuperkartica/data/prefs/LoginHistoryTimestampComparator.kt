package com.telrovik.multiplussuperkartica.data.prefs

import com.telrovik.multiplussuperkartica.domain.models.LoginHistory

import kotlin.comparisons.compareValues

/**
 * Orders [LoginHistory] objects (A, B), passed as [Any?], by their timestamp in descending order.
 * Returns a negative value if the A-object's timestamp is greater than the B-object's timestamp,
 * a positive value if it is smaller, and 0 if the two timestamps are equal.
 */
class LoginHistoryTimestampComparator<T>: Comparator<Any?>{
    override fun compare(p0: Any?, p1: Any?): Int {
        val a_timestamp = (p0 as LoginHistory).timeStamp
        val b_timestamp = (p1 as LoginHistory).timeStamp
        // Arguments are swapped so the later timestamp sorts first; a non-LoginHistory argument
        // makes the casts above throw ClassCastException.
        return compareValues(b_timestamp, a_timestamp)
    }
}
