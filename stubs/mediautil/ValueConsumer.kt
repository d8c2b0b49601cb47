// media3's consumer under a shrunk package (the served androidx.media3 common library).
package mediautil

typealias ValueConsumer<T> = androidx.media3.common.util.Consumer<T>
