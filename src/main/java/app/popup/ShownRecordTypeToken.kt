/*
 * Gson type token for deserializing the popup's shown-news records.
 */
package app.popup

import com.google.gson.reflect.TypeToken

class ShownRecordTypeToken : TypeToken<MostCommentPop.Companion.HasShowMostCommentNews>()
