// Stand-in for a Kotlin property reference under its shrunk name (the Kotlin compiler's internals are not served under these names): the property's name, JVM signature and owner class.
package kotlin.jvm.internal;

public class v_2 {
    public final String name;
    public final String signature;
    public final Class<?> owner;

    public v_2(String name, String signature, Class<?> owner) {
        this.name = name;
        this.signature = signature;
        this.owner = owner;
    }
}
