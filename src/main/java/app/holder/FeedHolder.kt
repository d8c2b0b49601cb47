// A feed row holder that only ViewFactoryFunction's kind 17 names (the lazy factory of the holder's item callback);
// nothing creates that case and no call shows what the callback does, so both stand empty.
package app.holder

/** A feed row holder. */
class FeedHolder {
    /** The holder's item callback. */
    inner class ItemCallback
}
