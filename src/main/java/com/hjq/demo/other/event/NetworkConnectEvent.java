package com.hjq.demo.other.event;

/**
 * The network became available.
 */
public class NetworkConnectEvent {
}
