/*
 * Prepares each fake override with OverrideUtils.prepare and appends it to the caller-supplied
 * conflicts list. Any reported conflict aborts with an IllegalStateException naming the owner's
 * displayName and both members.
 */
package resolve.scope

import compiler.descriptors.CallableMember
import compiler.override.OverrideCallback
import compiler.override.OverrideUtils

class OverrideConflictHandler(
    val conflicts: ArrayList<CallableMember>,
    val owner: DescriptorBase
) : OverrideCallback() {
    override fun addFakeOverride(fakeOverride: CallableMember) {
        OverrideUtils.prepare(fakeOverride, null)
        conflicts.add(fakeOverride)
    }

    override fun reportConflict(existing: CallableMember, fromCurrent: CallableMember) {
        throw IllegalStateException("Conflict in scope of " + owner.displayName + ": " + existing + " vs " + fromCurrent)
    }
}
