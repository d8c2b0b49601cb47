package app.room

import app.database.DatabaseConnection

/** Holds the connection that merged case ActionDispatcher2 11 hands it as [intercept]. */
class DbOwner {
    var intercept: DatabaseConnection? = null
}
