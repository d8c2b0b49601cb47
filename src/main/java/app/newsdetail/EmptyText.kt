/*
 * Holds one process-wide mutable string that starts empty; @JvmField exposes it as a plain static
 * field.
 */
package app.newsdetail

/**
 * 共享的可变字符串，初始为空。
 */
object EmptyText {
    @JvmField
    var value: String = ""
}
