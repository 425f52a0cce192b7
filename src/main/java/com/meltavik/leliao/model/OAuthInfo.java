/*
 * Holds an OAuth2 token response in public fields, and toString prints every field, the access
 * token included.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/** The token that POST /oauth2/token hands out. */
public class OAuthInfo implements Serializable {
    public String access_token;
    public String token_type;
    /**
     * In OAuth 2 this is the token's lifetime in seconds.
     */
    public long expires_in;
    public long update_time;

    @Override
    public String toString() {
        return "OAuthInfo [access_token=" + access_token + ", token_type=" + token_type
                + ", expires_in=" + expires_in + ", update_time=" + update_time + "]";
    }
}
