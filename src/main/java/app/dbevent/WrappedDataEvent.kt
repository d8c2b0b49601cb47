// The statement that CallbackDispatcher2's kind 6 hands to a query's binder (ViewActionHandler2's kind 5 binds the
// query's arguments to it): only that case names it.
package app.dbevent

import androidx.sqlite.SQLiteStatement

/** A prepared statement passed on as it is: every call goes to [statement]. */
class WrappedDataEvent(statement: SQLiteStatement) : SQLiteStatement by statement
