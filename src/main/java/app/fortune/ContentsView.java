/*
 * Contract for a view that renders one timeline item.
 */
package app.fortune;

public interface ContentsView {
    void setContents(TimelineItem item);
}
