/*
 * Stand-in for the OneSignal push SDK. The push service is a server that commands devices and
 * can't be had here, so this keeps the handlers that init() registers and plays the service's
 * part: receive() and open() hand them a notification that the caller gives.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The push service delivers a notification to the device. */
    public static void receive(OSNotification notification) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
    }

    /** The user opens a delivered notification. */
    public static void open(OSNotificationOpenResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        /**
         * Ignores the option, unlike OneSignal, where it sets how in-focus notifications show.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /**
         * Also ignored, unlike OneSignal.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Only stores the handlers, unlike OneSignal, which also registers the device with its
         * service.
         */
        public void init() {
            OneSignal.receivedHandler = receivedHandler;
            OneSignal.openedHandler = openedHandler;
        }
    }
}
