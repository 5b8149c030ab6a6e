/*
 * Token response whose snake-case fields match the JSON keys; only the access token can be read.
 */
package us.obvetra.app.signIn.api.models.response.signIn;

public class OauthResponseModel {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;

    public String getAccessToken() {
        return access_token;
    }
}
