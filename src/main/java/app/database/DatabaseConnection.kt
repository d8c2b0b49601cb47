package app.database

/**
 * The connection a [app.room.DbOwner] is handed to route its work through (merged case
 * ActionDispatcher2 11 sets it); the case calls nothing on it.
 */
interface DatabaseConnection
