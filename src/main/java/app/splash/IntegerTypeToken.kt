/*
 * Gson type token that lets fromJson decode a stored value as a nullable Int.
 */
package app.splash

import com.google.gson.reflect.TypeToken

internal class IntegerTypeToken : TypeToken<Int?>()
