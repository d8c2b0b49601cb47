// Stand-in for the Facebook SDK's sortable report record under a shrunk package (Facebook SDK not served): sortKey is the record's time in seconds, null when unknown (l9.a_2, the error report, is one).
package h9

interface SortableItem {
    val sortKey: Long?
}
