package schema.types;

import core.Container;
import core.Element2;

/**
 * Joins the element and container roles, and exposes its owning schema and settings.
 */
public interface Descriptor extends Element2, Container {
    Schema getSchema();

    Settings2 getSettings();
}
