package com.telrenia.android.localnews.network.rsp

/** The ad campaign the app was installed from. */
class CampaignCpi
