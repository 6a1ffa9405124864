package app.fortune;

import java.util.List;

/**
 * A list of name/value items, read by EntryConverter.
 */
public class Response {
    /**
     * Public, unset fields; items and each item's name and value may be null.
     */
    public List<Item> items;

    public static class Item {
        public String name;
        public String value;
    }
}
