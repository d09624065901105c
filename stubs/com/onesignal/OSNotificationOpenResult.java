/* Stand-in for the OneSignal push SDK (see OneSignal): an opened notification. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
}
