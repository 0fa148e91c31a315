/*
 * Copies each rollout assignment from a changed rollouts state into the user metadata and logs the
 * update.
 */
package crashlytics.internal

import rollouts.RolloutAssignment
import rollouts.RolloutsState
import rollouts.RolloutsStateListener
import userdata.UserMetadata
import userdata.UserRolloutAssignment

class CrashlyticsRolloutsListener(private val userMetadata: UserMetadata) : RolloutsStateListener {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        // Copies the five fields one-to-one in list order; an empty state gives an empty list.
        val assignments = rolloutsState.rolloutAssignments.map { assignment: RolloutAssignment ->
            UserRolloutAssignment.create(
                assignment.rolloutId,
                assignment.parameterKey,
                assignment.parameterValue,
                assignment.variantId,
                assignment.templateVersion
            )
        }
        // The whole list goes over in one call, and the log line is written only after this call
        // returns.
        userMetadata.updateRolloutAssignments(assignments)
        CrashlyticsLogger.getInstance().log("Updated Crashlytics Rollout State")
    }
}
