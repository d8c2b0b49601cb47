/*
 * Models the home page's tabs as a closed set of subclasses that carry only a title and a tab
 * name, and the preference tab also carries its category. A when over HomeTabModel can list every
 * subclass without an else branch.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsCategory

/** A tab of the home page: its title, its name (what it loads) and, for a preferred category, the category. */
sealed class HomeTabModel(val title: String, val tabName: String) {
    /**
     * Derived from the runtime class, so TabTopNews gives "TabTopNews"; renaming a subclass
     * changes this value.
     */
    val type: String get() = javaClass.simpleName

    class TabForYou(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabTopNews(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabHeadlines(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabGoogleTrend(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabTopic(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabCardNews(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabEarthquake(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabLottery(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabSafetyWarning(title: String, tabName: String) : HomeTabModel(title, tabName)
    class TabPreference(title: String, tabName: String, val category: NewsCategory) : HomeTabModel(title, tabName)
}
