// Stand-in for kotlinx.coroutines' CoroutineDispatcher under its shrunk name (served without this name): the same type.
package ps

typealias b_2 = kotlinx.coroutines.CoroutineDispatcher
