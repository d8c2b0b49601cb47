/*
 * Gives Gson a TypeToken that captures the Long type.
 */
package app.newsdetail

import com.google.gson.reflect.TypeToken

class LongTypeToken : TypeToken<Long>()
