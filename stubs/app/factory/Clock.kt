// Stand-in for the transport runtime's (datatransport, not served) injection provider under an app package name: a y9.b_2 whose get() gives the provided object.
package app.factory

interface Clock : y9.b_2<Any?>
