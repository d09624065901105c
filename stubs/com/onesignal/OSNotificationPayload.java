/* Stand-in for the OneSignal push SDK (see OneSignal): what a notification carries. */
package com.onesignal;

import org.json.JSONObject;

/**
 * Fewer fields than OneSignal's class.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public String bigPicture;
    public String launchURL;
    public JSONObject additionalData;
}
