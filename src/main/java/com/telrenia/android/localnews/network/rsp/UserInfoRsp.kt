package com.telrenia.android.localnews.network.rsp

/** The answer to loading the user: the user, what the app may show them, and the install campaign. */
data class UserInfoRsp(
    val user: User = User(),
    val config: VisibleConfig? = null,
    val electionFlag: String? = null,
    val cpi: CampaignCpi? = null
)
