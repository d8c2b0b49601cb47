/*
 * Suspends until SignInConfigLoader.load finishes and returns its result.
 */
package app.task

suspend fun signInConfigContinuation() = SignInConfigLoader.load()
