package filter

import java.util.function.Predicate

/**
 * A list-row filter handed to removeIf; [kind] 1 (the detail list's widget-tip row) tests the row
 * with [predicate] (app.action.ActionFunction(2)), whose result must be a Boolean.
 */
class ItemFilterPredicate(
    private val kind: Int,
    private val predicate: (Any?) -> Any?,
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = predicate.invoke(t) as Boolean
}
