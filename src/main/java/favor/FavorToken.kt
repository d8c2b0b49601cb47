// The user token that DispatchLambda's kind 3 sends with a city update (NewsApiService.updateCity's "token"); only
// that case names it.
package favor

/** Holds the user's [token]. */
class FavorToken(val token: String?)
