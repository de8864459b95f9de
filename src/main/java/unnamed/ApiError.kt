package unnamed

/** The app's error family: every failed request ends as one of these; the message starts with its kind. */
sealed class ApiError(message: String) : Exception(message) {
    /** A later retry may succeed (network trouble, throttling). */
    open val isRecoverable: Boolean get() = false
}

class UnauthorizedError(message: String) : ApiError(message)

class NotFoundException(message: String) : ApiError(message)

class NetworkError(message: String) : ApiError(message) {
    override val isRecoverable: Boolean get() = true
}

class GenericApiError(message: String) : ApiError(message)

class ExpiredError(message: String = "expired: the sign-in code expired") : ApiError(message)

class DeclinedError(message: String) : ApiError(message)

typealias YmError = ApiError
typealias ServiceException = ApiError
typealias ApiException = ApiError
typealias AuthException = UnauthorizedError
typealias NetworkException = NetworkError
