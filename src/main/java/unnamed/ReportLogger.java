/*
 * Builds one event string from the lowercased type, the postcard's JSON and the config's toString,
 * such as "postcard {...} ...", and hands it to AnalyticsTracker.
 */
package unnamed;

/**
 * Sends one analytics event for a report or a shared postcard.
 */
public class ReportLogger {

    public enum Type { REPORT, POSTCARD }

    public static void log(Type type, Postcard postcard, JsonConfig analyticsConfig) {
        AnalyticsTracker.getInstance().trackEvent(type.name().toLowerCase() + " " + postcard + " " + analyticsConfig);
    }
}
