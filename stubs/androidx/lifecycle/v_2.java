// Stand-in for lifecycle-runtime's lifecycleScope under its shrunk name (served without this name): a(owner) hands on to LifecycleOwnerKt.getLifecycleScope.
package androidx.lifecycle;

public final class v_2 {
    public static LifecycleCoroutineScope a(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
