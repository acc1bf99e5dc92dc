/*
 * Failure result whose output data the only constructor sets to WorkData.EMPTY, with equals,
 * hashCode and toString based on that data.
 */
package app.callbacks;

public final class WorkFailure extends SelectMultipleProjectsFragmentComponent {
    public final WorkData mOutputData;

    public WorkFailure() {
        this.mOutputData = WorkData.EMPTY;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return result;
        }

        // Uses getClass rather than instanceof, so no other subclass of the parent equals a
        // WorkFailure.
        if (other == null || WorkFailure.class != other.getClass()) {
            return false;
        }

        if (!this.mOutputData.equals(((WorkFailure) other).mOutputData)) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Class-name hash times 31 plus the data's hash, consistent with equals, which compares
        // only class and data.
        return WorkFailure.class.getName().hashCode() * 31 + this.mOutputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.mOutputData + '}';
    }
}
