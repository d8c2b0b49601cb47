// A DAO of the news database that only FactoryFunction0's kind 6 names (the lazy factory NewsDb_Impl builds it
// with); no call shows its queries, so it holds just the database it is built on.
package app.db.impl

import com.telrenia.android.localnews.db.NewsDb_Impl

/** A DAO built on [db]. */
class NewsDbDao(val db: NewsDb_Impl)
