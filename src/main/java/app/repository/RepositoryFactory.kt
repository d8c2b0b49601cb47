package app.repository

/** Hands NewsDb the app's repository. */
object RepositoryFactory {
    fun create(): NewsRepository = NewsRepository
}
