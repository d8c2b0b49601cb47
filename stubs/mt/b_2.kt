// Stands in for the shrunk Retrofit name (mt.b_2) that the app's API interface gives retrofit2.Call.
package mt

typealias b_2<T> = retrofit2.Call<T>
