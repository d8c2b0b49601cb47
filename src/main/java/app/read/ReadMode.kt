package app.read

/**
 * How the reading-history lists show their rows: NORMAL_MODE opens an item on a tap, DEL_MODE
 * marks rows for removal, SINGLE_MODE picks one item to quote in a post.
 */
enum class ReadMode { NORMAL_MODE, DEL_MODE, SINGLE_MODE }
