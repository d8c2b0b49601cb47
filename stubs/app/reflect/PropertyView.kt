// Stand-in for Kotlin reflection's property view under an app package (kotlin-reflect internals are not served under these names): a property's name.
package app.reflect

interface PropertyView {
    val name: String
}
