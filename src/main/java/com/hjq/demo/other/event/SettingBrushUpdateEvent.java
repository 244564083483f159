package com.hjq.demo.other.event;

/**
 * The brush record form settings changed.
 */
public class SettingBrushUpdateEvent {
}
