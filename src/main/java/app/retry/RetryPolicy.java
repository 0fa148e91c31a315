/*
 * Value object holding a policy code with initial and maximum backoffs, which equals, hashCode and
 * toString all use. The constructor is private, so instances come only from inside the class; both
 * shared ones differ solely in policy code and carry backoffs of 30 and 3600.
 */
package app.retry;

public final class RetryPolicy {

    public static final RetryPolicy DEFAULT = new RetryPolicy(0, 30, 3600);
    private static final RetryPolicy ALTERNATE = new RetryPolicy(1, 30, 3600);

    private final int policy;
    private final int initialBackoff;
    private final int maximumBackoff;

    // The backoff arguments are ignored; every instance uses 30 and 3600.
    private RetryPolicy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = 30;
        this.maximumBackoff = 3600;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RetryPolicy)) {
            return false;
        }
        RetryPolicy other = (RetryPolicy) o;
        return other.policy == policy
                && other.initialBackoff == initialBackoff
                && other.maximumBackoff == maximumBackoff;
    }

    @Override
    public final int hashCode() {
        // Since + binds tighter than ^, policy + 1 is computed first; the fields are then folded
        // in order with multiply-by-1000003 and XOR, so equal policies hash equally.
        return ((policy + 1 ^ 0xf4243) * 1000003 ^ initialBackoff) * 1000003 ^ maximumBackoff;
    }

    @Override
    public final String toString() {
        // 74 is only the builder's starting capacity; longer output simply grows it.
        return new StringBuilder(74)
                .append("policy=").append(policy)
                .append(" initial_backoff=").append(initialBackoff)
                .append(" maximum_backoff=").append(maximumBackoff)
                .toString();
    }

}
