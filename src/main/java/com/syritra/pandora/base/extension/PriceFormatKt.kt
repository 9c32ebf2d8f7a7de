/*
 * Formats an amount in cents as yuan and drops the decimals for whole amounts, e.g. 1500 gives
 * "¥15" and 1550 gives "¥15.50".
 */
@file:JvmName("PriceFormatKt")

package com.syritra.pandora.base.extension

fun Float.formatPrice(): String =
        if (this.toInt() % 100 == 0) {
            "¥%.0f".format(this / 100f)
        } else {
            "¥%.2f".format(this / 100f)
        }


fun Int.formatPrice(): String =
        if (this % 100 == 0) {
            "¥%.0f".format(this / 100f)
        } else {
            "¥%.2f".format(this / 100f)
        }
