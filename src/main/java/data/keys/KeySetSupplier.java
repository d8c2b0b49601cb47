/*
 * Supplies, on each invoke, a new set joining the holder's map keys with the provider's keys, so a
 * key found in both appears once.
 */
package data.keys;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

public final class KeySetSupplier implements Function0 {
    public final MyContentCommentViewModel.Holder bundleHolder;
    public final MyContentCommentViewModel provider;

    public KeySetSupplier(MyContentCommentViewModel.Holder bundleHolder, MyContentCommentViewModel provider) {
        this.bundleHolder = bundleHolder;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return SetsKt.plus(this.bundleHolder.map.keySet(), this.provider.getKeys());
    }
}
