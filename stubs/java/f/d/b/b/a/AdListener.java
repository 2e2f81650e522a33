// Stand-in for Google Mobile Ads' AdListener (not served): f() = ad closed; the stand-in never calls j, k, l, z.
package f.d.b.b.a;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void f() {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }

    public void z() {
    }
}
