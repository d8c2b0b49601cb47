/*
 * Declares a generic suspending contract that takes a list of T, plus a variant with no arguments.
 */
package app.db.impl

interface ListQueryDao<T> {
    suspend fun queryList(list: List<T>)

    suspend fun queryAll()
}
