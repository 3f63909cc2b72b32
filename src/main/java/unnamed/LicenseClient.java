/*
 * Declares the checkout call and its result, which pairs a status code with a feature number.
 */
package unnamed;

/**
 * Checks out a license feature. Statuses: 0 granted, 1 refused, 2 no server answers, 4 feature not
 * found.
 */
public interface LicenseClient
{
    /**
     * The host comes before the port here, the reverse of LicenseManager.checkout; the listener
     * passed in is the one told of heartbeat timeouts.
     */
    public LicenseClient.CheckoutResult checkout(String server, String server_port, int feature, String feature_version, LicenseSettings settings, LicenseTimeoutListener listener) throws LicenseCheckoutException;

    public static class CheckoutResult
    {
        private int status;
        private int feature;

        /**
         * With this constructor, getFeature returns 0.
         */
        public CheckoutResult(int status)
        {
            this.status = status;
        }

        public CheckoutResult(int status, int feature)
        {
            this.status = status;
            this.feature = feature;
        }

        public int getStatus()
        {
            return this.status;
        }

        public int getFeature()
        {
            return this.feature;
        }
    }
}
