// Stand-in for the Kotlin type system's type marker under its shrunk name (Kotlin's compiler internals are not served): a type AppUtils.extractNotNullType walks.
package yr;

public interface f_2 {
}
