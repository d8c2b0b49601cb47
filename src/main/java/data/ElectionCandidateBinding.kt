package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface ElectionCandidateBinding

/** Implementation of ElectionCandidateBinding. */
class ElectionCandidateBinding_Impl(private val __db: RoomDatabase) : ElectionCandidateBinding
