/*
 * Declares no methods, so it serves only as a type.
 */
package com.k2.mobile.domain.logging;

public interface SystemLogWrapper
{
}
