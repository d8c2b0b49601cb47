package com.telrenia.android.localnews.model

/** A lottery draw result. */
class LotteryData
