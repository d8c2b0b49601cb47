package app.db

/** The name under which the app's merged database lambdas take a SQLite connection. */
typealias DbConnection = androidx.sqlite.SQLiteConnection

/** The name under which they take a prepared statement of it. */
typealias DbStatement = androidx.sqlite.SQLiteStatement
