/*
 * Names the kinds of election content by their Int value; 10 is skipped, so values do not match
 * ordinals.
 */
package com.telrenia.android.localnews.model.election

enum class ElectionNewType(val value: Int) {
    SCHEDULE(1),

    SUMMARY_CANDIDATE(2),

    SINGLE_CANDIDATE(3),

    POST_DISCUSS(4),
    POST_DISCUSS_REPUBLIC(5),
    POST_DISCUSS_DEMOCRAT(6),
    POST_DISCUSS_THIRD_PARTY(7),

    SCHEDULE_DETAIL(8),

    POST_MX_MORENA(9),
    POST_MX_PAN(11),
    POST_MX_MC(12)
}
