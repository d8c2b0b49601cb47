// Guava's ImmutableList under its shrunk name (Guava is served).
package com.google.common.collect

typealias p_2<E> = ImmutableList<E>
