/*
 * Blurs a bitmap by first scaling it down and then running three rounds of box blur, each round
 * doing the rows and then the columns. The three rounds together come close to a Gaussian blur.
 * Every pass reads and writes the same pixel array in place. The top-level screenWidth property
 * and doBlur function forward to the object, so Kotlin callers can use them without the object
 * prefix.
 */
package com.km.commonuilibs.utils

import android.graphics.Bitmap

/**
 * Blurs a bitmap: scales it by `scale`, then runs a box blur of `radius` pixels, three passes each way.
 */
object FastBlurUtil {

    @JvmField
    var screenWidth = 0

    @JvmStatic
    fun doBlur(source: Bitmap?, scale: Float, radius: Int): Bitmap {
        // For example, a width of 1080 with scale 0.1 gives 108. The max keeps a very small scale
        // from giving a size of 0. A null source throws at source!!.
        val w = Math.max(1, Math.round(source!!.width * scale))
        val h = Math.max(1, Math.round(source.height * scale))
        // copy gives a mutable bitmap, which setPixels needs.
        val bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        // A radius below 1 returns the scaled copy unblurred.
        if (radius < 1) return bitmap
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        repeat(3) {
            boxBlur(pix, w, h, radius, 1, w)
            boxBlur(pix, h, w, radius, w, 1)
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One pass along each line: `len` pixels `step` apart, `lines` lines `lineStep` apart. */
    private fun boxBlur(pix: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(len)
        for (l in 0 until lines) {
            val base = l * lineStep
            // The line is copied first so that each average reads the values from before this
            // pass, not pixels already written.
            for (i in 0 until len) line[i] = pix[base + i * step]
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the edges, so with r 2 the pixel at i 0 averages pixels
                // 0..2 and n is 3.
                val from = Math.max(0, i - r)
                val to = Math.min(len - 1, i + r)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                // Integer division truncates each channel, and each channel stays at or below 255,
                // so the shifted values never overlap.
                pix[base + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}

var screenWidth: Int
    get() = FastBlurUtil.screenWidth
    set(value) {
        FastBlurUtil.screenWidth = value
    }

fun doBlur(source: Bitmap?, scale: Float, radius: Int): Bitmap = FastBlurUtil.doBlur(source, scale, radius)
