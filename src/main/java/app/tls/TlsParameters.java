/*
 * Empty subclass of ContextAwareComponent that adds no fields or methods.
 */
package app.tls;

import app.context.ContextAwareComponent;

public class TlsParameters extends ContextAwareComponent {}
