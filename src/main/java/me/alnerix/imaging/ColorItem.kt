/*
 * Holds one palette color as an int, with a mutable selected flag that defaults to false.
 */
package me.alnerix.imaging

data class ColorItem(var color: Int, var selected: Boolean = false)
