/*
 * Gson type token describing a single NewsTopCategory for reflective parsing.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class NewsTopCategoryTypeToken : TypeToken<NewsTopCategory>()
