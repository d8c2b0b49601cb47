// Stand-in for a seek map that keeps a media period's known duration (see source.StreamMediaPeriod): the wrapped map's seeking, the period's duration.
package source

import extractor.TimelineInfo

class DurationWrapper(period: StreamMediaPeriod, timeline: TimelineInfo) : TimelineInfo(period.durationUs, timeline.isSeekable)
