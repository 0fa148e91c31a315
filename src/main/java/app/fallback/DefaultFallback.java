/*
 * Concrete BaseFallback with no members of its own beyond an empty constructor.
 */
package app.fallback;

class DefaultFallback extends BaseFallback {

    public DefaultFallback() {
    }
}
