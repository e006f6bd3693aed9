package network

import apisupport.ApiCallSupporter

/**
 * A server the SDK calls: its host name for the current HostKind and the supporter that sets up
 * its client.
 */
interface HostInfo {
    val host: String
    val supporter: ApiCallSupporter
}
