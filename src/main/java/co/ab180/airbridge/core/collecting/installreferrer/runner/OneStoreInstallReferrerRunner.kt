/*
 * Declares the One Store referrer runner as a RequestRunner that produces OneStoreReferrerInfoDto
 * values.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import co.ab180.airbridge.core.collecting.common.RequestRunner
import co.ab180.airbridge.core.collecting.installreferrer.dto.OneStoreReferrerInfoDto

interface OneStoreInstallReferrerRunner : RequestRunner<OneStoreReferrerInfoDto>
