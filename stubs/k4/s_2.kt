// Stands in for the shrunk name (k4.s_2) under which the app's DAO code names androidx.room.RoomDatabase.
package k4

typealias s_2 = androidx.room.RoomDatabase
