package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): why a load
 * or a show failed.
 */
public class IronSourceError {

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
