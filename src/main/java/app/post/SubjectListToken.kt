/*
 * Holds the generic type List<SubjectResp> so that Gson can deserialize subject lists.
 */
package app.post

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SubjectListToken : TypeToken<List<SubjectResp>>()
