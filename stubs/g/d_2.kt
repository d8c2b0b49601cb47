// AppCompat's activity under its shrunk name (the served androidx.appcompat library's AppCompatActivity).
package g

typealias d_2 = androidx.appcompat.app.AppCompatActivity
