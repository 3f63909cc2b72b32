package unnamed;

/**
 * The vendor data handed to the license library with each checkout. It holds no key.
 */
public class LicenseVendorData
{
}
