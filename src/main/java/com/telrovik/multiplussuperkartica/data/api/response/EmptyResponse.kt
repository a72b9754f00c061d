/*
 * Declares a class with no properties, so an instance carries no data.
 */
package com.telrovik.multiplussuperkartica.data.api.response

class EmptyResponse
