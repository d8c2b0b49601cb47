package com.telrenia.android.localnews.core.eventbus

/** A rewarded ad unlocked ad-free time. */
class RewardBlockedAdEvent
