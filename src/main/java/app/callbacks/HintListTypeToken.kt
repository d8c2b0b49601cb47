/*
 * Subclassing TypeToken keeps the List<RewardStatusRecord> element type, so Gson can parse JSON
 * lists of these records.
 */
package app.callbacks

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.reading.RewardStatusRecord

class HintListTypeToken : TypeToken<List<RewardStatusRecord>>()
