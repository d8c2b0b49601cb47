/*
 * Declares an empty interface that has no members to implement.
 */
package app.db.impl

interface DaoMarker {
}
