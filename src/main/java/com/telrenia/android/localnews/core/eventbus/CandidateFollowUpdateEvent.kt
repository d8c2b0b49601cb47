package com.telrenia.android.localnews.core.eventbus

import app.dispatch4.CandidateFrom

/** A candidate's follow state changed ([from]: the card where it was changed, which refreshes itself). */
class CandidateFollowUpdateEvent(val id: Int, val from: CandidateFrom)
