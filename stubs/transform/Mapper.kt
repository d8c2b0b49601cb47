// Guava's function under a shrunk package (the served Guava library that media3 uses).
package transform

typealias Mapper<F, T> = com.google.common.base.Function<F, T>
