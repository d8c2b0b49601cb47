package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Picks a flow from a store, e.g. `FlowSelect.select(UserStore) { user }`. */
object FlowSelect {

    /** The flow that [selector] picks from [store], picked anew each time it is collected. */
    fun <S, T> select(store: S, selector: S.() -> Flow<T>): Flow<T> = flow { emitAll(store.selector()) }
}
