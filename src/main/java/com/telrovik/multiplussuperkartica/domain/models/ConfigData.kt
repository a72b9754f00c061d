package com.telrovik.multiplussuperkartica.domain.models

/**
 * Holds the list of parameters returned by getConfig.
 */
data class ConfigData(
    val configParams: List<ConfigParam>
)
