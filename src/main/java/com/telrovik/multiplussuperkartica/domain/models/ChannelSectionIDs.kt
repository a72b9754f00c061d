/*
 * Maps three channel section constants to fixed ints 1, 2 and 3.
 */
package com.telrovik.multiplussuperkartica.domain.models

enum class ChannelSectionIDs (val value: Int) {
    KUPONI(1),
    PONUDE(2),
    NOVOSTI(3),
}
