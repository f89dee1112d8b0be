package model

/** A queued statistics event (table `event`): its row id, its name and the user it was recorded for. */
class Event(@JvmField val id: Long, @JvmField val name: String?, @JvmField val user_id: String?)
