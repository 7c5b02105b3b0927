/*
 * Exposes the foundation SecurityProvider contract under this kit's package without adding
 * members.
 */
package kit.merci.provider

import foundation.merci.external.data.security.SecurityProvider

interface ClientSecurityProvider : SecurityProvider
