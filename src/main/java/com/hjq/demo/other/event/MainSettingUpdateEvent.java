package com.hjq.demo.other.event;

/**
 * The home page settings changed.
 */
public class MainSettingUpdateEvent {
}
