package ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: AdRequest and its Builder (the
 * copy the GMA v2000 signal provider imports).
 */
public class AdRequest {
    public final String requestAgent;

    public AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
    }

    public static class Builder {
        public String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }
    }
}
