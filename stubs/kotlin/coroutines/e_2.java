// Stand-in for Kotlin's EmptyCoroutineContext under its shrunk name (kotlin-stdlib is served without it): n is the empty context.
package kotlin.coroutines;

public final class e_2 {
    public static final CoroutineContext n = EmptyCoroutineContext.INSTANCE;
}
