package schema.types;

import core.Marker;
import core.Node;

/**
 * A node that also carries the marker role and is tied to one schema.
 */
public interface Spec extends Node, Marker {
    Schema getSchema();
}
