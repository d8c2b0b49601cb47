package app.repository

/** Makes the repository NewsDb keeps; it opens the app's database when first used. */
object RepositoryFactory {
    fun create(): NewsRepository = NewsRepository()
}
