/*
 * Plain data for one promoted app. The constructor appends the storeUrl argument, as an id, to the
 * Play Store details URL and stores the full link. mediaUrls holds semicolon-separated image URLs,
 * which MoreAppsAdapter splits.
 */
package app.panel;

public class MoreApp {

    public String title;
    public String storeUrl;
    public String description;
    public String buttonText;
    public String mediaUrls;
    public String buttonColor;
    public String iconUrl;


    public MoreApp(String title, String storeUrl, String description, String iconUrl, String mediaUrls, String buttonText, String buttonColor){
        this.iconUrl = iconUrl;
        this.title = title;
        this.description = description;
        this.mediaUrls = mediaUrls;
        this.buttonText = buttonText;
        this.storeUrl = "https://play.google.com/store/apps/details?id=" + storeUrl;
        this.buttonColor = buttonColor;
    }
}
