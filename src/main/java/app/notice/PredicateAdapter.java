/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate; kind chooses which concrete function
 * type the stored function is cast to before it is called.
 */
package app.notice;

import app.dispatch4.EventHandler;

import app.post.ViewActionListener;

import app.splash.ChannelSetup;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Function1 predicate;

    public PredicateAdapter(int kind, Function1 function1) {
        this.kind = kind;
        this.predicate = function1;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Boolean) ((EventHandler) this.predicate).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((ChannelSetup) this.predicate).invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) ((ChannelSetup) this.predicate).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((ViewActionListener) this.predicate).invoke(obj)).booleanValue();
        }
    }
}
