/*
 * Reads the device's ANDROID_ID setting, encrypts and decrypts strings through Base64 with one key
 * from createAESKey, and computes a CRC-16 checksum as four hex digits; the extension functions
 * forward to the top-level ones.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import android.provider.Settings

import java.nio.charset.StandardCharsets
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

fun getBuildSerialNumber(context: Context): String {
    return Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}


fun encryptAES256(text: String): String {
    val cipher = Cipher.getInstance("AES")
    val key = createAESKey()
    cipher.init(Cipher.ENCRYPT_MODE, key)
    // Text is encoded as UTF-8 and decryptAES256 decodes with String(...), so a round trip returns
    // the original text.
    return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
}

fun decryptAES256(encryptedText: String): String {
    val cipher = Cipher.getInstance("AES")
    val key = createAESKey()
    cipher.init(Cipher.DECRYPT_MODE, key)
    return String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)))
}

fun createAESKey(): SecretKey {
    return SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_000".toByteArray(StandardCharsets.UTF_8), "AES")
}


fun calculateCRC16CCITT(input: String): String {
    // Starts at 0xFFFF with polynomial 0x1021 and no final XOR, so an empty string yields FFFF.
    var crc = 0xFFFF
    for (byte in input.toByteArray()) {
        crc = crc xor (byte.toInt() shl 8)
        for (i in 0..7) {
            crc = if ((crc and 0x8000) != 0) {
                (crc shl 1) xor 0x1021
            } else {
                crc shl 1
            }
        }
    }
    // & 0xFFFF ensures the result is a 16-bit value
    return String.format("%04X", crc and 0xFFFF)

}

@JvmName("getBuildSerialNumberOf")
fun Context.getBuildSerialNumber() = getBuildSerialNumber(this)

@JvmName("encryptAES256Of")
fun String.encryptAES256() = encryptAES256(this)

@JvmName("calculateCRC16CCITTOf")
fun String.calculateCRC16CCITT() = calculateCRC16CCITT(this)
