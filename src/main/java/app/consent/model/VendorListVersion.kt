/*
 * Serializable model wrapping the vendor list version number, registered under a fixed serial
 * name.
 */
package app.consent.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.cmp.service.api.model.VendorListVersion")
data class VendorListVersion(val vendorListVersion: Int)
