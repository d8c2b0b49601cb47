/*
 * Models three tab kinds as a sealed hierarchy, each pairing a display tabName with a type string
 * that defaults per subclass and can be replaced at construction.
 */
package app.hometabs

sealed class TypedTab(open val tabName: String, open val type: String) {

    data class TabWantedCriminal(
        override val tabName: String,
        override val type: String = "Wanted"
    ) : TypedTab(tabName, type)

    data class TabMissingPerson(
        override val tabName: String,
        override val type: String = "MissPerson"
    ) : TypedTab(tabName, type)

    data class TabMissingChild(
        override val tabName: String,
        override val type: String = "MissChild"
    ) : TypedTab(tabName, type)

}
