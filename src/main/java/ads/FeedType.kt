package ads

/** A feed that carries native ads: the ad position after its first item, and the prefix of the later ones. */
enum class FeedType(val adId: String, val followPrefix: String) {
    LOCAL("Local_First", "Local_followup_"),
    HEAD_LINE("Headlines_First", "Headlines_followup_"),
    TOPIC_FEED("Topic_First", "Topic_followup_"),
    FOLLOW("Follow_First", "Follow_followup_"),
    EARTHQUAKE_DETAIL_LIST_FEED("JP_Earthquake_Detail_First", "JP_Earthquake_Detail_followup_"),
    CANDIDATE_FEED("Election_VoteMap_First", "Election_VoteMap_followup_"),
    CANDIDATE_SINGLE_FEED("Election_Candidate_First", "Election_Candidate_followup_"),
    SCHEDULE_FEED("Election_Schedule_First", "Election_Schedule_followup_"),
    SCHEDULE_DETAIL_FEED("Election_ScheduleDetail_First", "Election_ScheduleDetail_followup_"),
}
