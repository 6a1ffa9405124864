// Stand-in for the app details of a Twitter Kit composer card, which the copied PromoRequests reads;
// Twitter Kit is not served by Maven Central. Only the fields it reads.
package app.fortune;

public class PromoInfo {
    public String title;
    public String description;
    public String iconUrl;
}
