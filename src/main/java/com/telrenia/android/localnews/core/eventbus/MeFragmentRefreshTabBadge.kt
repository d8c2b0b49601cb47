package com.telrenia.android.localnews.core.eventbus

/** Asks the Me tab to refresh its badge. */
class MeFragmentRefreshTabBadge
