// Stand-in for the Facebook Audience Network SDK's Ad (not served): the ad object handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
