package app.font

import com.tradplus.crosspro.ui.h_2

/**
 * A reward check's step as the touch handler reads it (ViewTouchHandler 0 fires its click on press); the smallest
 * holder of what that case reads. Nothing in this version creates one.
 */
class CheckRewardContinuation(@JvmField val clickHandler: h_2?)
