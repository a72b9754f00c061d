// Stand-in for the Fuse cache library (com.github.kittinunf.fuse), which no registry serves: only
// the members the app calls, written from its callers. A cache keeps values in memory and, through
// a DataConvertible, as one file per key under a directory: the file is named by the key's SHA-256
// (so any key fits a file name) and holds the key on its first line, then the value.
package com.github.kittinunf.fuse.core

import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import java.io.File
import java.security.MessageDigest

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

    private fun file(key: String) = File(directory,
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) })

    @Synchronized
    fun put(key: String, value: T) {
        memory[key] = value
        file(key).writeBytes("$key\n".toByteArray() + convertible.convertToData(value))
    }

    @Synchronized
    fun get(key: String): T? = memory[key] ?: file(key).takeIf { it.isFile }?.readBytes()
        ?.let { convertible.convertFromData(it.copyOfRange(it.indexOf('\n'.code.toByte()) + 1, it.size)) }?.also { memory[key] = it }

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
        memory.keys + (directory.listFiles()?.map { it.useLines { lines -> lines.first() } } ?: emptyList())
}

class CacheBuilder<T : Any> private constructor(val dir: String, val convertible: DataConvertible<T>) {
    companion object {
        fun <T : Any> config(dir: String, convertible: DataConvertible<T>) = CacheBuilder(dir, convertible)
    }
}

fun <T : Any> CacheBuilder<T>.build() = Cache(dir, convertible)

fun <T : Any> ExpirableCache<T>.put(key: String, value: T) = cache.put(key, value)
