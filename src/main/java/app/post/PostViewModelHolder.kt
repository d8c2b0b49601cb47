// A holder of the post screen's view model that only FactoryFunction0's kind 7 names (a lazy factory); nothing
// reads it back, so it holds just the view model.
package app.post

/** Holds [viewModel]. */
class PostViewModelHolder(val viewModel: PostViewModel)
