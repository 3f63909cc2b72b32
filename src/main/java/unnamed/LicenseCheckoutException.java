package unnamed;

/**
 * A license library error that the checkout statuses don't cover.
 */
public class LicenseCheckoutException extends RuntimeException
{
    public LicenseCheckoutException(String message)
    {
        super(message);
    }
}
