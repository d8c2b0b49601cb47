// Stand-in for a Facebook SDK background start-up step under an app package (Facebook SDK not served): only its marker for the crash shield.
package app.setup

object BackgroundSetup
