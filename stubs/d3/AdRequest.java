package d3;

import com.google.android.gms.ads.query.AdInfo;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: AdRequest and its Builder:
 * {@code values.adString} is the ad string, setAdInfo attaches a query's ad info.
 */
public class AdRequest {
    public final String adString;
    public final AdInfo adInfo;

    public AdRequest(Builder builder) {
        this.adString = builder.values.adString;
        this.adInfo = builder.adInfo;
    }

    public static class Builder {
        public final Values values = new Values();
        public AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /** The builder's request values. */
    public static class Values {
        public String adString;
    }
}
