/*
 * Declares one callback, onUnauthorized, which implementing components react to.
 */
package com.telrovik.multiplussuperkartica.infrastructure.services

interface IHttpRequestListener {
    fun onUnauthorized()
}
