package com.quarefen.trackbizzsales.services;

/** Only declared as a field type by the check-in screen. */
public class CommonUtils {
}
