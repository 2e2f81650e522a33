// Stand-in for Google Mobile Ads' LoadAdError (not served): c() is the message.
package f.d.b.b.a;

public final class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
