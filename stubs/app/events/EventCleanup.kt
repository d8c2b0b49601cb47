// Stand-in for the Facebook SDK's stored-event cleanup under an app package (Facebook SDK not served): only its marker for the crash shield.
package app.events

object EventCleanup
