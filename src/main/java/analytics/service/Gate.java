/*
 * Declares one readiness check, isReady, which returns a boolean.
 */
package analytics.service;

public interface Gate {
    public boolean isReady();
}
