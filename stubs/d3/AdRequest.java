package d3;

import com.google.android.gms.ads.query.AdInfo;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: AdRequest and its Builder
 * under their shrunk members: {@code b()} builds, {@code a.m} is the ad string, setAdInfo attaches
 * a query's ad info.
 */
public class AdRequest {
    public final String adString;
    public final AdInfo adInfo;

    public AdRequest(Builder builder) {
        this.adString = builder.a.m;
        this.adInfo = builder.adInfo;
    }

    public static class Builder {
        public final Values a = new Values();
        public AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest b() {
            return new AdRequest(this);
        }
    }

    /** The builder's request values. */
    public static class Values {
        public String m;
    }
}
