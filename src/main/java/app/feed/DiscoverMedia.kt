package app.feed

/** The item of the follow list's discover cell: FollowMediaAdapter hands one with ClickEvent.DiscoverMediaSource to its callback. */
class DiscoverMedia
