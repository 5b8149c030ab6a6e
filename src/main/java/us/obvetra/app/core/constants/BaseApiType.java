/*
 * Two server environments; the test switches the base address between them.
 */
package us.obvetra.app.core.constants;

public enum BaseApiType {
    PRODUCTION,
    DEVELOPMENT
}
