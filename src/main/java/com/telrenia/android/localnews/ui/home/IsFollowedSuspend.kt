/*
 * Asks PreferenceViewModel.isPreferred whether the activity's category is preferred.
 */
package com.telrenia.android.localnews.ui.home

internal suspend fun isFollowedSuspend(activity: PreferenceActivity): Boolean {
    return app.settings.PreferenceViewModel.isPreferred(activity.category)
}
