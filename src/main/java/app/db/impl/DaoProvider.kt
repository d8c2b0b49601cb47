/*
 * Supplies an object on invoke: kind 0 yields a VideoNewsDaoImpl over db, and any other kind an
 * AppHelper.
 */
package app.db.impl

import app.support.AppHelper
import app.support.SupportHelper
import com.telrenia.android.localnews.db.NewsDb_Impl

class DaoProvider(private val db: NewsDb_Impl, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any = when (kind) {
        0 -> VideoNewsDaoImpl(db)
        else -> AppHelper().apply { SupportHelper() }
    }
}
