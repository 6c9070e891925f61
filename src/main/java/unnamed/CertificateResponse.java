/*
 * Server answer carrying a new set of pins for the API host's certificate.
 */
package unnamed;

/**
 * New certificate pins for the API host.
 */
public class CertificateResponse extends BaseResponse {
    public String[] pins;
}
