package km.vpn.ss

/**
 * Tunnel error codes (the same numbers as shadowsocks.Shadowsocks). The tunnel service reports
 * one as TunnelStatus.CONNECT_ERROR.value + value.
 */
enum class ErrorCode(val value: Int) {
    NO_ERROR(0),
    UNEXPECTED(1),
    NO_VPN_PERMISSIONS(2),
    AUTHENTICATION_FAILURE(3),
    UDP_CONNECTIVITY(4),
    UNREACHABLE(5),
    VPN_START_FAILURE(6),
    ILLEGAL_CONFIGURATION(7),
    SHADOWSOCKS_START_FAILURE(8),
    CONFIGURE_SYSTEM_PROXY_FAILURE(9),
    NO_ADMIN_PERMISSIONS(10),
    UNSUPPORTED_ROUTING_TABLE(11),
    SYSTEM_MISCONFIGURED(12)
}
