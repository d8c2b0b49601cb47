package ui

/** One region of the election map: its name and code. */
class CartogramEntry(val title: String, val code: Int)
