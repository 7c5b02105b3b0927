package foundation.merci.external

/**
 * Interface to be implemented on a module's config object.
 */
interface MCIModuleConfig
