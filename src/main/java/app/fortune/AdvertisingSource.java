/*
 * Contract for fetching one advertising list item by its ad id.
 */
package app.fortune;

public interface AdvertisingSource {
    ListItem fetchAdvertising(String adId);
}
