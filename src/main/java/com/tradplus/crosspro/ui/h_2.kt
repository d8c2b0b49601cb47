package com.tradplus.crosspro.ui

import android.view.View

/**
 * A row's click under a shrunk name, as ViewTouchHandler 0 fires it (through app.font.CheckRewardContinuation); the
 * smallest holder of the called member. Nothing in this version creates one.
 */
abstract class h_2 : View.OnClickListener
