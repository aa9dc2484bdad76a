package com.k2.mobile.domain;

/**
 * Posted when the application is closed.
 */
public class ApplicationClosedEvent
{
}
