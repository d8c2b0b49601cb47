// Stands in for the shrunk Room raw query (k4.a0_2, Room's RoomRawQuery): the binding function [a] the app's DAO code runs on a statement.
package k4

class a0_2(@JvmField val a: (s4.d_2) -> Unit)
