// androidx.sqlite's driver under the name the app's lazy factories read (the served androidx.sqlite does the work): Opener.open(name) opens a connection.
package app.sqlite

import androidx.sqlite.SQLiteDriver

class SqliteFactory {
    interface Opener : SQLiteDriver
}
