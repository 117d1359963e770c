// Stand-in for the Kakao SDK's ClientError (no registry serves the Kakao SDK): an error raised on the device, with its cause.
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, msg: String) : RuntimeException(msg)
