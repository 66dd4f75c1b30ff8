/*
 * Holds one ViewSerializer, created with the collector.
 */
package app.impression.walker;

public class ViewDataCollector {

    public ViewSerializer serializer = new ViewSerializer();
}
