/*
 * Orders Cycles from the highest challengeCycleId to the lowest by swapping the arguments passed
 * to compareValues.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.response.Cycles

internal class CyclesByIdDescending : Comparator<Cycles> {
    override fun compare(a: Cycles, b: Cycles): Int = compareValues(b.challengeCycleId, a.challengeCycleId)
}
