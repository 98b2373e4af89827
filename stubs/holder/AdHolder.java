// Stand-in for the ads wrapper's holder base (renamed internal holder.AdHolder): the ad unit id a holder loads.
package holder;

public class AdHolder {
    public final String ads;

    public AdHolder(String ads) {
        this.ads = ads;
    }

    public String getAds() {
        return ads;
    }
}
