// Stand-in for Google Mobile Ads' AdRequest (not served): an empty request built by AdRequest.Builder.
package f.d.b.b.a;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
