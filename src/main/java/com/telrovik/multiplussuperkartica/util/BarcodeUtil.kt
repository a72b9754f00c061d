/*
 * Renders text into ZXing bit matrices and copies each one into an ARGB bitmap, with set modules
 * in black on white. Two functions draw QR codes, one draws a 1D barcode as it is, and one rotates
 * it a quarter turn. The vertical and horizontal variants catch WriterException and return null,
 * while the QR ones let it propagate.
 */
package com.telrovik.multiplussuperkartica.util

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/**
 * Despite its name this encodes QR_CODE, the same as generateQrCode below; the annotation only
 * declares the WriterException to Java callers.
 */
@Throws(WriterException::class)
fun generateBarCode(text: String, width: Int, height: Int): Bitmap {
    val multiFormatWriter = MultiFormatWriter()
    val bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, width, height)
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
    for (y in 0 until bitMatrix.height) {
        // Pixels are stored row by row, so with a 200-wide matrix the module at x 3, y 2 lands at
        // index 2*200+3 = 403.
        val offset = y * bitMatrix.width
        for (x in 0 until bitMatrix.width) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}

fun generateQrCode(text: String, width: Int, height: Int): Bitmap {
    val multiFormatWriter = MultiFormatWriter()
    val bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, width, height)
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
    for (y in 0 until bitMatrix.height) {
        val offset = y * bitMatrix.width
        for (x in 0 until bitMatrix.width) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}

fun generateBarcodeVertical(
    text: String,
    width: Int,
    height: Int,
    format: BarcodeFormat = BarcodeFormat.CODE_128
): Bitmap? {
    val multiFormatWriter = MultiFormatWriter()
    return try {
        val bitMatrix: BitMatrix = multiFormatWriter.encode(text, format, width, height)
        // Swap width and height since it's vertical
        val bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(height * width)

        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) {
                    // Rotate 90° clockwise
                    pixels[x * height + (height - 1 - y)] = android.graphics.Color.BLACK
                } else {
                    pixels[x * height + (height - 1 - y)] = android.graphics.Color.WHITE
                }
            }
        }
        // The stride is height because each output row holds height pixels.
        bitmap.setPixels(pixels, 0, height, 0, 0, height, width)
        bitmap
    } catch (e: WriterException) {
        null
    }
}

fun generateBarcodeHorizontal(
    text: String,
    width: Int,
    height: Int,
    format: BarcodeFormat = BarcodeFormat.CODE_128
): Bitmap? {
    val multiFormatWriter = MultiFormatWriter()
    return try {
        // Create a BitMatrix for the barcode
        val bitMatrix: BitMatrix = multiFormatWriter.encode(text, format, width, height)

        // Create a Bitmap for the barcode
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK // Set pixel color to black for barcode part
                } else {
                    pixels[y * width + x] = Color.WHITE // Set pixel color to white for background
                }
            }
        }

        // Set the pixels to the bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        bitmap
    } catch (e: WriterException) {
        // Unlike the vertical variant, this one logs the failure before returning null.
        e.printStackTrace()
        null
    }
}

/**
 * This extension would compile to the same JVM signature (String, int, int) as the top-level
 * generateQrCode, so it needs a separate JVM name. It takes height before width and passes them to
 * the top-level function in swapped order.
 */
@JvmName("generateQrCodeOf")
fun String.generateQrCode(height: Int, width: Int) = generateQrCode(this, width, height)
