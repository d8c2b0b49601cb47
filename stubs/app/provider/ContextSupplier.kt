// Stand-in for an ad SDK's context-provider interface under an app package (the SDK is not served here): hands out the context its owner was built with.
package app.provider

interface ContextSupplier {
    fun getContext(): Any
}
