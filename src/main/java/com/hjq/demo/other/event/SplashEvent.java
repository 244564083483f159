package com.hjq.demo.other.event;

/**
 * The splash screen finished.
 */
public class SplashEvent {
}
