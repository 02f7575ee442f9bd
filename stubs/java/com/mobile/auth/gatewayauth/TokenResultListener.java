// A stand-in of the Aliyun number-auth SDK, which no registry serves.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
