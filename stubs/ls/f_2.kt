// Stands in for the shrunk kotlinx.coroutines Flow type (ls.f_2) that the app's API interface returns; app.user.FlowCallAdapterFactory produces it.
package ls

import kotlinx.coroutines.flow.Flow

interface f_2<out T> : Flow<T>
