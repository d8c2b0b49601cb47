package app.detail.holder

import android.webkit.ValueCallback

/**
 * Receives the result of the page's `_LN.init()` (the number of images it wired up); the holder
 * only needs the call to have run, so the value is not used.
 */
class InitJsCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }
}
