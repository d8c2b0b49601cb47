// Lottie's result listener under a shrunk package (the served Lottie's LottieListener).
package lottietask

typealias ResultListener<T> = com.airbnb.lottie.LottieListener<T>
