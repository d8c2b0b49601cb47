package tips

/** A tip shown beside an anchor view: where it points, the anchor's bottom-left corner in its parent. */
class TipsPopup {
    var anchorX = 0
    var anchorY = 0
}
