// Stand-in for Kotlin reflection's KProperty under its shrunk name, for Java callers (the served standard library has it under its own name): a KProperty.
package vp;

public interface k_2<V> extends kotlin.reflect.KProperty<V> {
}
