// Stands in for the shrunk Retrofit name (mt.x_2) that the app's API interface gives retrofit2.Response.
package mt

typealias x_2<T> = retrofit2.Response<T>
