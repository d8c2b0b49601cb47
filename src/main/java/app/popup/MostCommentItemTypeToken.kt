/*
 * Captures the HasShowMostCommentNews type for Gson generic deserialization.
 */
package app.popup

import com.google.gson.reflect.TypeToken

class MostCommentItemTypeToken: TypeToken<MostCommentPop.Companion.HasShowMostCommentNews>()
