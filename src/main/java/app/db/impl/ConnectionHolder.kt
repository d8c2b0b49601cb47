// Stand-in: the DAO holder that only ClickActionHandler's list-insert case 2 names (another version's DAO; no table of
// this version's NewsDb holds its rows), so it carries the insert adapter that the case runs and nothing more.
package app.db.impl

import k4.g_2

/** Holds the adapter that inserts [ConnectionWrapper] rows on a connection. */
class ConnectionHolder(val insertAdapter: g_2<ConnectionWrapper>) {
    /** One row of the list the adapter inserts. */
    class ConnectionWrapper
}
