// An app DAO that only DispatchLambda's kind 7 names (a list insert through its adapter); nothing creates it and no
// table of this version shows its rows, so it holds just the insert adapter it is given.
package dao

import k4.g_2

/** A DAO whose [entityAdapter] inserts a list of rows over an open connection. */
class ItemsDaoImpl(val entityAdapter: g_2<*>)
