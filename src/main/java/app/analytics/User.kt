/*
 * User record whose equality and hash use only id and uploadTime; tag and note play no part.
 */
package app.analytics

/**
 * uploadTime is mutable and hashed, so changing it strands a user already stored in a hash set or
 * map key.
 */
class User(val id : String, var uploadTime : Long) {

    var tag : String = ""
    var note : String = ""

    override fun hashCode(): Int {
        return 31 * id.hashCode() + uploadTime.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (uploadTime != other.uploadTime) return false

        return true
    }

    override fun toString(): String {
        return "User(id=$id, uploadTime=$uploadTime)"
    }

}
