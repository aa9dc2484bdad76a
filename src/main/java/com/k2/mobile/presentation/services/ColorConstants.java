/*
 * Declares an empty public class with no fields or methods.
 */
package com.k2.mobile.presentation.services;

public class ColorConstants {
}
