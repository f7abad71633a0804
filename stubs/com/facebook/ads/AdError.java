// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

/**
 * Carries no code or message here, unlike the real AdError, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
