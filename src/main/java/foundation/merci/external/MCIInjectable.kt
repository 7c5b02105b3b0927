package foundation.merci.external

/**
 * Interface that should be implemented by any class that needs an external Foundation dependency.
 */
interface MCIInjectable
