/*
 * Keeps a static reference to EventReporter.instance, taken when this class initializes.
 */
package app.report;

public class Uploader {
    public static EventReporter reporter = EventReporter.instance;
}
