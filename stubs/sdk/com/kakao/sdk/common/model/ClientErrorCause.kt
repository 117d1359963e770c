// Stand-in for the Kakao SDK's ClientErrorCause (no registry serves the Kakao SDK).
package com.kakao.sdk.common.model

enum class ClientErrorCause {
    Cancelled,
    NotSupported,
}
