package app.transition

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** The news covers' transition: Glide's fade-in of the loaded cover over its placeholder (300 ms). */
class CoverTransitionFactory : DrawableCrossFadeFactory(300, false)
