/*
 * Holds ten boolean flags and gives the class value semantics by hand: equality compares every
 * flag in declaration order, the hash folds them into one Int, and the string lists them.
 */
package app.compare

class CompareAgreements(
    val firstAgreement: Boolean,
    val secondAgreement: Boolean,
    val thirdAgreement: Boolean,
    val fourthAgreement: Boolean,
    val fifthAgreement: Boolean,
    val sixthAgreement: Boolean,
    val seventhAgreement: Boolean,
    val eighthAgreement: Boolean,
    val ninthAgreement: Boolean,
    val tenthAgreement: Boolean
) {
    /**
     * Returns false at the first flag that differs, so it does at most ten comparisons after the
     * type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and every object of another type, including null, fail this check and count as
        // unequal.
        if (other !is CompareAgreements) return false

        if (firstAgreement != other.firstAgreement) return false
        if (secondAgreement != other.secondAgreement) return false
        if (thirdAgreement != other.thirdAgreement) return false
        if (fourthAgreement != other.fourthAgreement) return false
        if (fifthAgreement != other.fifthAgreement) return false
        if (sixthAgreement != other.sixthAgreement) return false
        if (seventhAgreement != other.seventhAgreement) return false
        if (eighthAgreement != other.eighthAgreement) return false
        if (ninthAgreement != other.ninthAgreement) return false
        if (tenthAgreement != other.tenthAgreement) return false

        return true
    }

    // Each flag contributes 1 when true and 0 when false.
    override fun hashCode(): Int {
        // Each step multiplies by 31, so the flags act as base-31 digits with firstAgreement the
        // highest: all false gives 0, only tenthAgreement gives 1, only ninthAgreement gives 31.
        // Powers from 31^7 up pass Int range and wrap silently, which equal objects still share.
        var result = if (firstAgreement) 1 else 0
        result = 31 * result + (if (secondAgreement) 1 else 0)
        result = 31 * result + (if (thirdAgreement) 1 else 0)
        result = 31 * result + (if (fourthAgreement) 1 else 0)
        result = 31 * result + (if (fifthAgreement) 1 else 0)
        result = 31 * result + (if (sixthAgreement) 1 else 0)
        result = 31 * result + (if (seventhAgreement) 1 else 0)
        result = 31 * result + (if (eighthAgreement) 1 else 0)
        result = 31 * result + (if (ninthAgreement) 1 else 0)
        result = 31 * result + (if (tenthAgreement) 1 else 0)
        return result
    }

    /**
     * Lists each flag as name=value in declaration order.
     */
    override fun toString(): String {
        return "CmpAgreements(firstAgreement=$firstAgreement, secondAgreement=$secondAgreement, thirdAgreement=$thirdAgreement, fourthAgreement=$fourthAgreement, fifthAgreement=$fifthAgreement, sixthAgreement=$sixthAgreement, seventhAgreement=$seventhAgreement, eighthAgreement=$eighthAgreement, ninthAgreement=$ninthAgreement, tenthAgreement=$tenthAgreement)"
    }
}
