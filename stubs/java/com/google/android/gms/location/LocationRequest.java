// Stand-in for Google Play services' LocationRequest (not served by any registry here); the code
// sets nothing on it.
package com.google.android.gms.location;

public class LocationRequest {
}
