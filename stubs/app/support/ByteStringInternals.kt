// Adapter for protobuf-lite's ByteString (served with datastore-preferences under androidx.datastore.preferences.protobuf)
// under its shrunk member name: b(index) hands on to byteAt(index).
package app.support

import androidx.datastore.preferences.protobuf.ByteString

/** The byte at [index]. */
internal fun ByteString.b(index: Int): Byte = byteAt(index)
