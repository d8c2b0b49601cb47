// Stand-in for Glide's Target under an app name (the served Glide has it as com.bumptech.glide.request.target.Target): the same type.
package app.dimen

typealias ImageTarget = com.bumptech.glide.request.target.Target<*>
