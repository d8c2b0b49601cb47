// Stand-in for the Facebook SDK's start-up tasks under an app package (Facebook SDK not served): kind 1 (background set-up) and kind 3 (cleaning stored events) have nothing to do, since the SDK keeps nothing here.
package app.tasks

class IndexedTask(@JvmField val kind: Int) : Runnable {
    override fun run() {}
}
