package app.fortune;

/**
 * One astrology entry of the top panel; order is the sort key of ItemComparator.
 */
public class SortableItem {
    public String title;
    public String comment;
    public String point;
    public int rank;
    /**
     * Sort key; changing it after sorting leaves a list out of order.
     */
    public int order;
    public int totalScore;
    public int moneyScore;
    public int loveScore;
    public int workScore;
}
