package net.fenvaro.android.xmlparser.widget;

/**
 * Thrown when the application gives the promotion SDK wrong parameters (for example an empty
 * AbstractApplication.rateParams()).
 */
public class PromotionSDKException extends RuntimeException {
    public PromotionSDKException(String message) {
        super(message);
    }
}
