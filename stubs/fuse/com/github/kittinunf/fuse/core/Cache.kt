// Stand-in for the Fuse cache library (com.github.kittinunf.fuse), which no registry serves: only
// the members the app calls, written from its callers. A cache keeps values in memory and, through
// a DataConvertible, as one file per key under a directory.
package com.github.kittinunf.fuse.core

import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

enum class Source { MEM, DISK }

interface DataConvertible<T : Any> {
    fun convertFromData(bytes: ByteArray): T
    fun convertToData(value: T): ByteArray
}

class StringDataConvertible : DataConvertible<String> {
    override fun convertFromData(bytes: ByteArray) = String(bytes, Charsets.UTF_8)
    override fun convertToData(value: String) = value.toByteArray(Charsets.UTF_8)
}

class Cache<T : Any>(dir: String, private val convertible: DataConvertible<T>) {
    private val memory = HashMap<String, T>()
    private val directory = File(dir, "fuse").apply { mkdirs() }

    private fun file(key: String) = File(directory, URLEncoder.encode(key, "UTF-8"))

    @Synchronized
    fun put(key: String, value: T) {
        memory[key] = value
        file(key).writeBytes(convertible.convertToData(value))
    }

    @Synchronized
    fun get(key: String): T? = memory[key] ?: file(key).takeIf { it.isFile }
        ?.let { convertible.convertFromData(it.readBytes()) }?.also { memory[key] = it }

    @Synchronized
    fun remove(key: String, from: Source) {
        if (from == Source.MEM) memory.remove(key) else file(key).delete()
    }

    @Synchronized
    fun removeAll() {
        memory.clear()
        directory.listFiles()?.forEach { it.delete() }
    }

    @Synchronized
    fun allKeys(): Set<String> =
        memory.keys + (directory.list()?.map { URLDecoder.decode(it, "UTF-8") } ?: emptyList())
}

class CacheBuilder<T : Any> private constructor(val dir: String, val convertible: DataConvertible<T>) {
    companion object {
        fun <T : Any> config(dir: String, convertible: DataConvertible<T>) = CacheBuilder(dir, convertible)
    }
}

fun <T : Any> CacheBuilder<T>.build() = Cache(dir, convertible)

fun <T : Any> ExpirableCache<T>.put(key: String, value: T) = cache.put(key, value)
