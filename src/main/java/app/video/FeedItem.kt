package app.video

import com.telrenia.android.localnews.model.News

/** A page of the video pager: a video, or an ad between videos. */
sealed class FeedItem

/** How a video page plays: in ExoPlayer (a video file) or in a web view (a YouTube video). */
enum class PlayerType { EXOPLAYER, WEBVIEW }

/** A video page: the video [news] and the player it needs. */
data class VideoItem(val news: News, val playerType: PlayerType) : FeedItem()

/** An ad page, shown at the ad position [positionId]. */
data class AdItem(val positionId: String) : FeedItem()
