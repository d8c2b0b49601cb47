// Stands in for Room's shrunk InvalidationTracker name (androidx.room.c_2) that merged lambdas cast to; the served InvalidationTracker is the
// real type (its internal database and the database's internal mode: app.lambdas' adapter).
package androidx.room

typealias c_2 = InvalidationTracker
